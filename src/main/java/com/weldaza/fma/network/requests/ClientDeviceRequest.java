/*
 * Sends a GET carrying the gym, client and device ids as query parameters and delivers the boolean
 * success field of the JSON reply.
 */
package com.weldaza.fma.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.network.api.requests.routes.Endpoints;
import com.weldaza.fma.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientDeviceRequest extends JsonRequest<Boolean> {

    public ClientDeviceRequest(String gymId, String clientId, String deviceId, Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, buildUrl(gymId, clientId, deviceId), listener, errorListener);
    }

    private static String buildUrl(String gymId, String clientId, String deviceId) {
        // The ids travel as query parameters rather than path segments, and because a HashMap
        // keeps no order, the order of the three parameters in the URL is not fixed.
        Map<String, String> params = new HashMap<>();
        params.put("gym_id", gymId);
        params.put("clientidmbo", clientId);
        params.put("device_id", deviceId);
        return JsonRequest.buildQueryUrl(Endpoints.clientDeviceUrl(), params);
    }

    @Override
    protected Boolean parseBody(String responseJsonString) throws JSONException {
        // A non-object body throws JSONException, which the base class reports to the error
        // listener as a ParseError.
        JSONObject json = new JSONObject(responseJsonString);
        return JsonUtils.getBoolean(json, "success");
    }
}
