// Stand-in for the maker's API library (com.galrelor.android.util.api): a data service that adds its provider's
// authorization headers to each request and hands the request on to its delegate.
package com.galrelor.android.util.api.oauth.service;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.galrelor.android.util.api.request.ApiRequest;
import com.galrelor.android.util.api.service.data.DataService;

import java.util.Map;

import network.auth.AuthHeaderProvider;

public class OAuthDataService implements DataService {
    private final AuthHeaderProvider headerProvider;
    private final RequestQueue requestQueue;
    private DataService delegate;

    private OAuthDataService(AuthHeaderProvider headerProvider, RequestQueue requestQueue) {
        this.headerProvider = headerProvider;
        this.requestQueue = requestQueue;
    }

    public static OAuthDataService getInstance(AuthHeaderProvider headerProvider, RequestQueue requestQueue, Context context) {
        return new OAuthDataService(headerProvider, requestQueue);
    }

    public void setDelegate(DataService delegate) {
        this.delegate = delegate;
    }

    @Override
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public void enqueue(Request<?> request) {
        if (request instanceof ApiRequest) {
            for (Map.Entry<String, String> header : headerProvider.getHeaders().entrySet()) {
                ((ApiRequest<?>) request).addHeader(header.getKey(), header.getValue());
            }
        }
        if (delegate != null) {
            delegate.enqueue(request);
        } else {
            requestQueue.add(request);
        }
    }
}
