// Stand-in for the maker's domain library (com.galrelor.domain): the form a token is asked for with.
package com.galrelor.domain;

public class TokenModel {
    public final String username;
    public final String password;
    public final String scope;
    public final String grant_type;

    public TokenModel(String username, String password, String scope, String grantType) {
        this.username = username;
        this.password = password;
        this.scope = scope;
        this.grant_type = grantType;
    }
}
