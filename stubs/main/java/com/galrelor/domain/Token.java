// Stand-in for the maker's domain library (com.galrelor.domain): the token the Connect token endpoint issues.
package com.galrelor.domain;

import com.galrelor.android.util.api.auth.model.AuthToken;
import com.galrelor.android.util.api.auth.token.AccessToken;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class Token implements AuthToken, AccessToken {

    public enum TokenState { Access, User }

    /** A token is refreshed this long before it expires. */
    private static final int REFRESH_MARGIN_SECONDS = 60;

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private int expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("scope")
    private String scope;
    private Calendar expiration;
    private TokenState state;

    public Token(String accessToken, String tokenType, int expiresIn, String refreshToken) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public Integer getExpiresIn() {
        return expiresIn;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getScope() {
        return scope;
    }

    @Override
    public String getTokenType() {
        return tokenType;
    }

    @Override
    public Calendar getExpiration() {
        return expiration;
    }

    public void setExpiration(Calendar expiration) {
        this.expiration = expiration;
    }

    public TokenState getState() {
        return state;
    }

    public void setState(TokenState state) {
        this.state = state;
    }

    @Override
    public void timeStamp() {
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.SECOND, expiresIn);
        expiration = expiry;
    }

    public boolean needsRefresh() {
        if (expiration == null) return true;
        Calendar refreshAt = (Calendar) expiration.clone();
        refreshAt.add(Calendar.SECOND, -REFRESH_MARGIN_SECONDS);
        return !Calendar.getInstance().before(refreshAt);
    }
}
