// Stand-in for the maker's platform auth SDK (sdk.platform.auth): prepares an OkHttp builder for token auth.
package sdk.platform.auth.http.okhttp.client.builder

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import sdk.platform.auth.http.okhttp.client.builder.interceptor.AuthInterceptor
import sdk.platform.auth.http.okhttp.client.builder.interceptor.TokenAuthenticator

object AuthClientBuilder {
    /**
     * A builder of its own, copied from [builder] (often a shared base builder, which is left as it is), without
     * the token parts of another [AuthContext], ready for the [context]'s interceptor and authenticator.
     */
    @JvmStatic
    fun applyAuth(builder: OkHttpClient.Builder, context: AuthContext): OkHttpClient.Builder {
        val base = builder.build()
        val copy = base.newBuilder()
        copy.interceptors().removeAll { it is AuthInterceptor && it.context !== context }
        val authenticator = base.authenticator
        if (authenticator is TokenAuthenticator && authenticator.context !== context) {
            copy.authenticator(Authenticator.NONE)
        }
        return copy
    }
}
