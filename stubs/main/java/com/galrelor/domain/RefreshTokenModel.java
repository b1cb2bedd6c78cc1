// Stand-in for the maker's domain library (com.galrelor.domain): the form a token is refreshed with.
package com.galrelor.domain;

import com.galrelor.connect.utils.ConnectConfig;

public class RefreshTokenModel {
    public final String scope = ConnectConfig.current().authScope;
    public final String grant_type = "refresh_token";
    public final String refresh_token;

    public RefreshTokenModel(String refreshToken) {
        this.refresh_token = refreshToken;
    }
}
