// Stand-in for the maker's core API library (core.api): who an engage call is made for.
package core.api.request;

public abstract class BaseApiRequest {
    public abstract String getUserType();

    public abstract String getClientName();
}
