/*
 * Requests the init endpoint for a domain and reads the reply, a JSON array of gym entries, into a
 * gyms list and a status. The array is first checked by validateArray and then parsed a second
 * time by Gson into GymData objects. The gym of each entry is pulled out, with null entries and
 * null gyms dropped. The status depends on how many gyms remain, and it is logged before the
 * result goes back to the base class.
 */
package com.weldaza.fma.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.core.data.remote.model.GymData;
import com.weldaza.fma.core.data.remote.model.Gym;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.network.api.requests.routes.Endpoints;
import com.weldaza.fma.util.JsonUtils;
import com.weldaza.fma.model.InitResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;

@Instrumented
public class InitRequest extends JsonRequest<InitResponse> {

    public InitRequest(String url, Response.Listener<InitResponse> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, buildUrl(url), listener, errorListener);
    }

    private static String buildUrl(String domain) {
        return JsonRequest.engageUrl(Endpoints.initUrl(domain));
    }

    @Override
    protected InitResponse parseBody(String responseJsonString) throws JSONException {
        JSONArray response = new JSONArray(responseJsonString);
        try {
            // A ServiceException is rethrown as JSONException because parseBody may only throw
            // that type, and the base class then turns it into a ParseError for the error
            // listener.
            JsonUtils.validateArray(response);
        } catch (ServiceException ex) {
            // throw an exception that we can catch later
            Timber.e("Got unexpected server response");
            throw new JSONException("Invalid JSON");
        }

        InitResponse result = new InitResponse();
        Type arrayType = new TypeToken<ArrayList<GymData>>() {
        }.getType();
        Gson gson = new Gson();
        ArrayList<GymData> gymDataList = GsonInstrumentation.fromJson(gson, responseJsonString, arrayType);

        InitResponse.Status status;

        // A null or empty list from Gson gives NO_GYMS_AVAILABLE and leaves the gyms list unset.
        if (gymDataList != null && !gymDataList.isEmpty()) {

            List<Gym> gyms = CollectionsKt.mapNotNull(gymDataList, gymData -> {
                if (gymData != null) {
                    return gymData.getGym();
                }
                return null;
            });

            result.setGyms(new ArrayList<>(gyms));

            // Gyms are counted after nulls are dropped, so entries [gymA, null] give one gym and
            // HAS_EXACTLY_A_GYM, while three non-null gyms give HAS_MANY_GYMS.
            if (gyms.size() == 1) {
                status = InitResponse.Status.HAS_EXACTLY_A_GYM;
            } else {
                status = InitResponse.Status.HAS_MANY_GYMS;
            }
        } else {
            status = InitResponse.Status.NO_GYMS_AVAILABLE;
        }

        result.setStatus(status);

        Timber.d("init status = %s", status);

        return result;
    }
}
