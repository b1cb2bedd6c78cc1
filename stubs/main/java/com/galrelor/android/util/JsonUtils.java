// Stand-in for the maker's utility library (com.galrelor.android.util): JSON reading and writing with Gson.
package com.galrelor.android.util;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The value as a JSON string literal, to send as a request body. */
    public static String toJsonBody(String value) {
        return GSON.toJson(value);
    }
}
