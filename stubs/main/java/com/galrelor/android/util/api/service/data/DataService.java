// Stand-in for the maker's API library (com.galrelor.android.util.api): the service that runs the app's requests.
package com.galrelor.android.util.api.service.data;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public interface DataService {
    RequestQueue getRequestQueue();

    default void enqueue(Request<?> request) {
        getRequestQueue().add(request);
    }

    /** Cancels the request, or every queued request tagged with it. */
    default void cancel(ServiceRequest request) {
        if (request instanceof Request) {
            ((Request<?>) request).cancel();
        } else if (request != null) {
            getRequestQueue().cancelAll(request);
        }
    }
}
