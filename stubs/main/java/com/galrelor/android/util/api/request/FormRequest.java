// Stand-in for the maker's API library (com.galrelor.android.util.api): a form-encoded POST with a JSON answer.
package com.galrelor.android.util.api.request;

import com.android.volley.Response;

import java.util.Map;

public class FormRequest<T> extends GsonRequest<T> {
    private final Map<String, String> params;

    public FormRequest(int method, String url, Class<T> responseClass, Map<String, String> headers,
                       Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, responseClass, headers, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
