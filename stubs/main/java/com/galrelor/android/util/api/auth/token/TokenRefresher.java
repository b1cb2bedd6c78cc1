// Stand-in for the maker's API library (com.galrelor.android.util.api): refreshes the session's token.
package com.galrelor.android.util.api.auth.token;

import com.android.volley.Response;
import com.galrelor.android.util.TaskCallback;

public interface TokenRefresher {
    boolean isRefreshing();

    void addRefreshCallback(TaskCallback callback);

    void refreshToken(Response.Listener<AccessToken> listener, Response.ErrorListener errorListener);
}
