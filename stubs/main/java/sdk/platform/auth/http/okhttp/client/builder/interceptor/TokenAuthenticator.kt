// Stand-in for the maker's platform auth SDK (sdk.platform.auth): renews the token on a 401 and retries once.
package sdk.platform.auth.http.okhttp.client.builder.interceptor

import java.net.HttpURLConnection
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import sdk.platform.auth.http.okhttp.client.builder.AuthContext
import sdk.platform.auth.token.state.AuthTokenState

/**
 * Answers a 401 by renewing the token through [state] and sending the call again with the new token, once per
 * call. Calls to the token endpoint and calls authorized by other means are not retried.
 */
class TokenAuthenticator(private val state: AuthTokenState) : Authenticator {
    val context: AuthContext
        get() = state.authState

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED || response.priorResponse != null) return null
        if (state.isTokenRequest(request.url)) return null
        val sentHeader = request.header(context.headerName)
        val failedAccessToken = context.accessTokenOf(sentHeader)
        if (sentHeader != null && failedAccessToken == null) return null
        val accessToken = state.refresh(failedAccessToken)?.accessToken ?: return null
        if (accessToken == failedAccessToken) return null
        return request.newBuilder().header(context.headerName, context.headerValue(accessToken)).build()
    }
}
