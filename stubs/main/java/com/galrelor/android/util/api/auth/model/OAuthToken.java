// Stand-in for the maker's API library (com.galrelor.android.util.api): an OAuth token as the token endpoint gives it.
package com.galrelor.android.util.api.auth.model;

import java.util.Calendar;

public interface OAuthToken {
    String getAccessToken();

    Integer getExpiresIn();

    String getRefreshToken();

    String getScope();

    String getTokenType();

    Calendar getExpiration();
}
