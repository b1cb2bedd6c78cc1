// Stand-in for the maker's core API library (core.api): the token the core library's calls carry.
package core.api;

import com.galrelor.android.util.api.auth.model.AuthToken;

public final class TokenProvider {
    private static AuthToken token;

    private TokenProvider() {
    }

    public static void setToken(AuthToken value) {
        token = value;
    }

    public static AuthToken getToken() {
        return token;
    }
}
