// Stand-in for the maker's API library (com.galrelor.android.util.api): a request its starter can cancel.
package com.galrelor.android.util.api.request;

import com.android.volley.Response;
import com.galrelor.android.util.api.service.data.ServiceRequest;

public abstract class CancellableTask<T> extends ApiRequest<T> implements ServiceRequest {
    public CancellableTask(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }
}
