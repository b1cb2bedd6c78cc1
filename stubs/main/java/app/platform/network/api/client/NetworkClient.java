// Stand-in for the maker's platform library (app.platform): the network client the platform's requests go through.
package app.platform.network.api.client;

import android.content.Context;

import com.android.volley.RequestQueue;

import app.platform.data.core.SessionCallback;

public final class NetworkClient {
    private static RequestQueue requestQueue;
    private static SessionCallback sessionCallback;

    private NetworkClient() {
    }

    public static void initialize(Context context, RequestQueue queue, SessionCallback callback) {
        requestQueue = queue;
        sessionCallback = callback;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static SessionCallback getSessionCallback() {
        return sessionCallback;
    }
}
