// Stand-in for the maker's platform auth SDK (sdk.platform.auth): what an authenticated client's parts share.
package sdk.platform.auth.http.okhttp.client.builder

import java.util.concurrent.locks.ReentrantLock

/**
 * Shared by one client's interceptor and authenticator: the lock that lets one call at a time renew the token
 * (the others then use the renewed one), and how the token is written into a request.
 */
class AuthContext(
    val headerName: String = "Authorization",
    val scheme: String = "Bearer",
) {
    val refreshLock = ReentrantLock()

    fun headerValue(accessToken: String): String = "$scheme $accessToken"

    /** The access token of a header value written by [headerValue], or null for another kind of header. */
    fun accessTokenOf(headerValue: String?): String? =
        headerValue?.takeIf { it.startsWith("$scheme ", ignoreCase = true) }?.substring(scheme.length + 1)
}
