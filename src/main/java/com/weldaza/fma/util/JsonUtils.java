package com.weldaza.fma.util;

import com.weldaza.fma.error.ServiceException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks and reads of the engage API's JSON answers.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Checks that an answer expected to be a list of objects is one: each entry an object, none an error
     * ({@code {"error": "..."}}).
     *
     * @throws ServiceException when the answer is not a valid list
     */
    public static void validateArray(JSONArray array) throws ServiceException {
        if (array == null) {
            throw new ServiceException("Unexpected server response", "UnexpectedServerResponse", "No data");
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                throw new ServiceException("Unexpected server response", "UnexpectedServerResponse",
                        "Entry " + i + " is not an object");
            }
            if (item.has("error")) {
                throw new ServiceException("Error in server response", "ServerError", item.optString("error"));
            }
        }
    }

    /**
     * The flag under {@code name}; true for {@code true}, {@code "true"} or {@code 1}, else false
     */
    public static boolean getBoolean(JSONObject json, String name) {
        if (json == null || !json.has(name)) {
            return false;
        }
        Object value = json.opt(name);
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return "1".equals(String.valueOf(value)) || json.optBoolean(name, false);
    }
}
