/*
 * Parses the promos answer into a list of Promo in array order, through one shared instance that
 * keeps no state.
 */
package com.weldaza.fma.network.api.requests.parsers;

import com.weldaza.fma.model.Promo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the engage API's promos answer: {"promos": [{"promo": {"id": 1, "title": "...", "description": "..."}}]}.
 */
public final class PromoListParser {
    private static final PromoListParser INSTANCE = new PromoListParser();

    private PromoListParser() {
    }

    public static PromoListParser getInstance() {
        return INSTANCE;
    }

    public List<Promo> parse(JSONObject json) throws JSONException {
        JSONArray items = json.getJSONArray("promos");
        List<Promo> promos = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            // Each element must wrap its fields in a promo object. Otherwise getJSONObject throws,
            // and the exception ends the whole parse with no partial list.
            JSONObject promo = items.getJSONObject(i).getJSONObject("promo");
            // The id is required, because getLong throws when it is missing; a missing title or
            // description becomes null.
            promos.add(new Promo(promo.getLong("id"), promo.optString("title", null), promo.optString("description", null)));
        }
        return promos;
    }
}
