/*
 * Fetches a CheckUser for a gym, domain and user id with a GET and maps the body to that class
 * through the JsonUtils helper.
 */
package com.weldaza.fma.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.core.data.remote.model.CheckUser;
import com.weldaza.fma.network.api.requests.routes.Endpoints;
import com.galrelor.android.util.JsonUtils;

public class ObjectRequest extends JsonRequest<CheckUser> {

    public ObjectRequest(String gymId, String domain, long userId, Response.Listener<CheckUser> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, buildUrl(gymId, domain, userId), listener, errorListener);
    }

    private static String buildUrl(String gymId, String domain, long userId) {
        return JsonRequest.engageUrl(Endpoints.checkUserUrl(gymId, domain, userId));
    }

    @Override
    protected CheckUser parseBody(String responseJsonString){
        CheckUser result = JsonUtils.fromJson(responseJsonString, CheckUser.class);
        // A null parse result is replaced by an empty CheckUser, so the listener never gets null
        // from this method.
        return (result != null) ? result : new CheckUser();
    }
}
