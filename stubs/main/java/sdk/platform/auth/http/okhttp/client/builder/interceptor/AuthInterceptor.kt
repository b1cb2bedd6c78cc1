// Stand-in for the maker's platform auth SDK (sdk.platform.auth): adds the client's token to each call.
package sdk.platform.auth.http.okhttp.client.builder.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import sdk.platform.auth.http.okhttp.client.builder.AuthContext
import sdk.platform.auth.token.state.AuthTokenState

/**
 * Sends each call with `Authorization: Bearer <token>` from [state]; calls to the token endpoint and calls that
 * already carry an Authorization header go as they are.
 */
class AuthInterceptor(private val state: AuthTokenState) : Interceptor {
    val context: AuthContext
        get() = state.authState

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (state.isTokenRequest(request.url) || request.header(context.headerName) != null) {
            return chain.proceed(request)
        }
        val accessToken = state.currentToken()?.accessToken ?: return chain.proceed(request)
        return chain.proceed(
            request.newBuilder().header(context.headerName, context.headerValue(accessToken)).build()
        )
    }
}
