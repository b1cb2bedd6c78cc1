// Stand-in for the maker's API library (com.galrelor.android.util.api): a GET answered with a JSON object of one type.
package com.galrelor.android.util.api.request;

import com.android.volley.Response;

import java.util.Map;

public class TypedRequest<T> extends GsonRequest<T> {
    public TypedRequest(int method, String url, Class<T> responseClass, Map<String, String> headers,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, responseClass, headers, listener, errorListener);
    }
}
