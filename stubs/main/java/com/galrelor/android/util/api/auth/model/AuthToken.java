// Stand-in for the maker's API library (com.galrelor.android.util.api): a token the session keeps and times.
package com.galrelor.android.util.api.auth.model;

import com.galrelor.android.util.api.service.data.ServiceRequest;

public interface AuthToken extends OAuthToken, ServiceRequest {
    /** Starts the token's lifetime now. */
    void timeStamp();
}
