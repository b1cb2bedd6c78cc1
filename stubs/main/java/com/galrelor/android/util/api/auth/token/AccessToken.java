// Stand-in for the maker's API library (com.galrelor.android.util.api): what a request needs of a token.
package com.galrelor.android.util.api.auth.token;

public interface AccessToken {
    String getAccessToken();
}
