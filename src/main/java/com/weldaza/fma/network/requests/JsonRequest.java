/*
 * Base for the app's Volley requests that read JSON. Subclasses build their URL with engageUrl or
 * buildQueryUrl, which put the current environment's engage base in front of the endpoint, and
 * they supply parseBody. After enqueue adds the request to the shared ApiClient queue, Volley
 * calls parseNetworkResponse, which decodes the body and calls parseBody. A success goes through
 * deliverResponse to the listener, and a JSONException or decoding failure becomes a ParseError
 * for the error listener.
 */
package com.weldaza.fma.network.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galrelor.connect.utils.RequestUtils;

import app.api.service.ApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import timber.log.Timber;

import org.json.JSONException;

public abstract class JsonRequest<T> extends Request<T> {

    /**
     * May be null, in which case deliverResponse drops the result.
     */
    private Response.Listener<T> listener;

    public JsonRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    protected static String engageUrl(String endpoint) {
        return RequestUtils.getEnvironment().engage + endpoint;
    }

    protected static String buildQueryUrl(String endpoint, Map<String, String> params) {
        String baseUrl = RequestUtils.getEnvironment().engage + endpoint;
        return appendQuery(baseUrl, params);
    }

    private static String appendQuery(String baseUrl, Map<String, String> params) {
        // A null or empty map returns the base URL unchanged, with no '?' added.
        if ((params != null) && (params.size() != 0)) {
            StringBuilder builder = new StringBuilder();
            builder.append(baseUrl);
            builder.append('?');
            // Iterate over parameters and build url query
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String encodedParam = "";
                try {
                    // Only values are URL-encoded, as UTF-8; keys are appended raw, so they must
                    // already be URL-safe. If encoding fails, the value is sent as an empty
                    // string.
                    encodedParam = URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name());
                } catch (UnsupportedEncodingException e) {
                    Timber.e("Caught UnsupportedEncodingException");
                }
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(encodedParam);
                builder.append('&');
            }
            return builder.toString();
        }
        return baseUrl;
    }

    public void enqueue() {
        ApiClient.getInstance().getRequestQueue().add(this);
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Every subclass sends these default headers unless it overrides this method.
        return RequestUtils.getDefaultHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The bytes are decoded with the charset named in the response headers, and the cache
            // headers are parsed as well so Volley can cache the reply.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(parseBody(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException | UnsupportedEncodingException e) {
            Timber.e("Failed to parse response");
            return Response.error(new ParseError(e));
        }
    }

    protected abstract T parseBody(String body) throws JSONException;
}
