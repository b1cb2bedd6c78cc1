/*
 * Parses the android_messages answer into a GetAndroidMessagesResponse through one shared instance
 * that keeps no state. Each element of the messages array becomes an AndroidMessage, and the total
 * comes from the answer or from the count.
 */
package com.weldaza.fma.network.api.requests.parsers;

import com.weldaza.fma.model.AndroidMessage;
import com.weldaza.fma.model.GetAndroidMessagesResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the engage API's android_messages answer: {"total": n, "messages": [{"message": "...", "sent": "..."}]}.
 */
public final class AndroidMessagesParser {
    private static final AndroidMessagesParser INSTANCE = new AndroidMessagesParser();

    private AndroidMessagesParser() {
    }

    public static AndroidMessagesParser getInstance() {
        return INSTANCE;
    }

    public GetAndroidMessagesResponse parse(JSONObject json) throws JSONException {
        // Throws JSONException when messages is absent or is not an array, so such an answer fails
        // rather than giving an empty list.
        JSONArray items = json.getJSONArray("messages");
        List<AndroidMessage> messages = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // A missing message or sent key gives null instead of an exception.
            messages.add(new AndroidMessage(item.optString("message", null), item.optString("sent", null)));
        }
        // Without total, the count of parsed messages is used: three items and no total give 3.
        return new GetAndroidMessagesResponse(json.optInt("total", messages.size()), messages);
    }
}
