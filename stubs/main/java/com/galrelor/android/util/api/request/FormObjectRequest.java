// Stand-in for the maker's API library (com.galrelor.android.util.api): a form-encoded POST answered with a JSON object.
package com.galrelor.android.util.api.request;

import com.android.volley.Response;

import java.util.Map;

public class FormObjectRequest<T> extends FormRequest<T> {
    public FormObjectRequest(int method, String url, Class<T> responseClass, Map<String, String> headers,
                             Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, responseClass, headers, params, listener, errorListener);
    }
}
