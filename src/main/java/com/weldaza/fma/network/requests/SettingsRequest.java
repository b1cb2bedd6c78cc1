/*
 * Fetches a GymInfo for a gym with a GET, parses it with Gson, and saves it to the given
 * AppPreferences as part of parsing.
 */
package com.weldaza.fma.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.core.data.remote.model.GymInfo;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.network.api.requests.routes.Endpoints;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class SettingsRequest extends JsonRequest<GymInfo> {

    /**
     * Must be non-null, because parseBody writes to it for every response.
     */
    private AppPreferences store;

    public SettingsRequest(String gymId,
                           AppPreferences store,
                           Response.Listener<GymInfo> listener,
                           Response.ErrorListener errorListener) {
        super(Request.Method.GET, buildUrl(gymId), listener, errorListener);
        this.store = store;
    }

    private static String buildUrl(String gymId) {
        return JsonRequest.engageUrl(Endpoints.settingsUrl(gymId));
    }

    @Override
    protected GymInfo parseBody(String responseJsonString){
        Gson gson = new Gson();
        GymInfo result = GsonInstrumentation.fromJson(gson, responseJsonString, GymInfo.class);
        // The value is saved before the listener runs, since deliverResponse comes after parsing;
        // whatever Gson returns, null included, is both stored and delivered.
        store.setLocationInfo(result);
        return result;
    }
}
