// Stand-in for the maker's API library (com.galrelor.android.util.api): a Volley request that carries its own headers.
package com.galrelor.android.util.api.request;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest<T> extends Request<T> {
    private final Map<String, String> headers = new HashMap<>();

    public ApiRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addHeaders(Map<String, String> values) {
        if (values != null) headers.putAll(values);
    }

    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        return headers;
    }
}
