// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): the current endpoint and its base headers.
package com.galrelor.connect.utils;

import java.util.HashMap;
import java.util.Map;

public final class ApiCallUtils {
    private ApiCallUtils() {
    }

    public static ConnectConfig getEndpoint() {
        return ConnectConfig.current();
    }

    /** Headers of a call made with the app's own client credentials. */
    public static Map<String, String> getBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", getEndpoint().baseHeader);
        return headers;
    }
}
