// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): environment and headers of engage/SOAP calls.
package com.galrelor.connect.utils;

import java.util.HashMap;
import java.util.Map;

public final class RequestUtils {
    private RequestUtils() {
    }

    public static ConnectConfig getEnvironment() {
        return ConnectConfig.current();
    }

    public static Map<String, String> newHeaders() {
        return new HashMap<>();
    }

    public static void addCommonHeaders(Map<String, String> headers) {
        headers.put("Accept", "application/json");
    }

    public static Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = newHeaders();
        addCommonHeaders(headers);
        return headers;
    }
}
