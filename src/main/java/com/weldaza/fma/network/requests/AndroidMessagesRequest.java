/*
 * Fetches messages for one client of a gym with a GET whose path is built from the gym id, client
 * id and count, then turns the JSON object body into a GetAndroidMessagesResponse through the
 * shared parser instance; JSON errors reach the error listener as a ParseError through the base
 * class.
 */
package com.weldaza.fma.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.network.api.requests.parsers.AndroidMessagesParser;
import com.weldaza.fma.network.api.requests.routes.Endpoints;
import com.weldaza.fma.model.GetAndroidMessagesResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidMessagesRequest extends JsonRequest<GetAndroidMessagesResponse> {

    public AndroidMessagesRequest(String gymId, String clientId, int count, Response.Listener<GetAndroidMessagesResponse> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, buildUrl(gymId, clientId, count), listener, errorListener);
    }

    private static String buildUrl(String gymId, String clientId, int count) {
        return JsonRequest.engageUrl(Endpoints.androidMessagesUrl(gymId, clientId, count));
    }

    @Override
    protected GetAndroidMessagesResponse parseBody(String responseJsonString) throws JSONException {
        // The body must be a JSON object; an array or malformed text throws here.
        JSONObject response = new JSONObject(responseJsonString);
        return AndroidMessagesParser.getInstance().parse(response);
    }
}
