// Stand-in for the maker's platform auth SDK (sdk.platform.auth): a client's token, renewed through its strategy.
package sdk.platform.auth.token.state

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlin.concurrent.withLock
import lib.network.auth.oauth.okhttp.token.refresh.result.HttpFailure
import lib.network.auth.oauth.okhttp.token.refresh.result.TokenResult
import okhttp3.HttpUrl
import sdk.platform.auth.http.okhttp.client.builder.AuthContext
import sdk.platform.auth.token.state.param.model.store.TokenParam

class AuthTokenState(
    private val tokenManager: TokenParam,
    val authState: AuthContext,
) {
    /** True for a call to the token endpoint, which carries no bearer token. */
    fun isTokenRequest(url: HttpUrl): Boolean =
        url.toString().startsWith(tokenManager.strategy.getTokenUrl(), ignoreCase = true)

    /** The token to send: the stored one, renewed first when it expires within the margin; null if none. */
    fun currentToken(): AccessToken? {
        val token = tokenManager.storage.get() ?: return null
        return if (isExpiring(token)) refresh(token.accessToken) ?: token else token
    }

    /**
     * Renews the token after [failedAccessToken] was refused (or is expiring) and stores the new one. When another
     * call has stored a different token in the meantime, that one is returned. When the token endpoint refuses to
     * renew a stored token, the token is dropped ([TokenParam.failureHandler]) and whatever the store holds after
     * that is returned. Null when there is no token to send.
     */
    fun refresh(failedAccessToken: String?): AccessToken? = authState.refreshLock.withLock {
        val stored = tokenManager.storage.get()
        if (stored?.accessToken != null && stored.accessToken != failedAccessToken) {
            return stored
        }
        when (val result = tokenManager.strategy.refreshToken(stored ?: AccessToken(null, null, null, null, null))) {
            is TokenResult.Success -> {
                tokenManager.storage.set(result.token)
                result.token
            }
            is TokenResult.Failure -> {
                if (stored != null && result.error is HttpFailure) {
                    dropToken()
                    tokenManager.storage.get()?.takeIf { it.accessToken != failedAccessToken }
                } else {
                    null
                }
            }
        }
    }

    private fun dropToken() {
        try {
            tokenManager.failureHandler()
        } catch (e: Exception) {
            // The listener fetches a replacement over the network; without one the client goes on with no token.
        }
    }

    private fun isExpiring(token: AccessToken): Boolean =
        token.expiresIn != null &&
            token.expirationMs() - tokenManager.refreshMarginMillis <= System.currentTimeMillis()
}
