// Stand-in for the maker's network library (network.auth): the authorization a data service adds to each request.
package network.auth;

import java.util.Map;

public abstract class AuthHeaderProvider {
    public abstract Map<String, String> getHeaders();

    public abstract String getToken();

    public abstract String getTokenType();
}
