/*
 * Fetches the promos for a gym and subset id with a GET and converts the JSON object reply into a
 * list of Promo through the shared PromoListParser instance.
 */
package com.weldaza.fma.network.requests;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.network.api.requests.parsers.PromoListParser;
import com.weldaza.fma.network.api.requests.routes.Endpoints;
import com.weldaza.fma.model.Promo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PromosRequest extends JsonRequest<List<Promo>> {

    public PromosRequest(String gymId, long subsetId, Response.Listener<List<Promo>> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, buildUrl(gymId, subsetId), listener, errorListener);
    }

    private static String buildUrl(String gymId, long subsetId){
        return JsonRequest.engageUrl(Endpoints.promosUrl(gymId, subsetId));
    }

    @Override
    protected List<Promo> parseBody(String responseJsonString) throws JSONException {
        // The reply is read as an object, not an array, even though a list comes back; a
        // non-object body throws and ends as a ParseError.
        JSONObject response = new JSONObject(responseJsonString);
        return PromoListParser.getInstance().parse(response);
    }
}
