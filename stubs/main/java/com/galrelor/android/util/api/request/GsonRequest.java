// Stand-in for the maker's API library (com.galrelor.android.util.api): a request whose JSON answer Gson reads.
package com.galrelor.android.util.api.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GsonRequest<T> extends CancellableTask<T> {
    protected static final Gson GSON = new Gson();
    private final Type responseType;
    private final Response.Listener<T> listener;
    private final String body;
    private boolean ignoreResponseBody;

    public GsonRequest(int method, String url, Class<T> responseClass, Map<String, String> headers, String body,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, headers, (Type) responseClass, body, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> responseClass, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, headers, (Type) responseClass, null, listener, errorListener);
    }

    public GsonRequest(int method, String url, Map<String, String> headers, Type responseType,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, headers, responseType, null, listener, errorListener);
    }

    private GsonRequest(int method, String url, Map<String, String> headers, Type responseType, String body,
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseType = responseType;
        this.listener = listener;
        this.body = body;
        addHeaders(headers);
    }

    public void setIgnoreResponseBody(boolean ignoreResponseBody) {
        this.ignoreResponseBody = ignoreResponseBody;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        return body == null ? super.getBody() : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
            T result = ignoreResponseBody || responseType == Void.class || json.trim().isEmpty()
                    ? null : GSON.<T>fromJson(json, responseType);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) listener.onResponse(response);
    }
}
