// Stand-in for the maker's domain library (com.galrelor.domain): an engage account to convert to a Connect user.
package com.galrelor.domain;

public class EngageUser {
    private final Token token;
    private final String password;

    public EngageUser(Token token, String password) {
        this.token = token;
        this.password = password;
    }

    public Token getToken() {
        return token;
    }

    public String getPassword() {
        return password;
    }
}
