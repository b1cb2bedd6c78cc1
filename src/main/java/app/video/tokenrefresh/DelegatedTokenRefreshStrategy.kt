/*
 * Adapts the suspending TokenRefreshService to the blocking TokenRefreshStrategy contract,
 * exposing a refresh URL fixed at construction and mapping every outcome into a TokenResult.
 */
package app.video.tokenrefresh

import lib.network.auth.oauth.okhttp.token.refresh.result.HttpFailure
import lib.network.auth.oauth.okhttp.token.refresh.result.TokenResult
import lib.network.auth.oauth.okhttp.token.refresh.strategy.TokenStrategy as TokenRefreshStrategy
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class DelegatedTokenRefreshStrategy(
    private val tokenRefreshService: TokenRefreshService,
) : TokenRefreshStrategy {

    private val refreshUrl: String

    init {
        // Computed once, so later changes to the service's URL parts are not seen; a malformed
        // base URL makes toHttpUrl throw during construction.
        refreshUrl = buildRefreshUrl().toString()
    }

    // The refresh url is the token refresh service base url followed by its refresh path
    private fun buildRefreshUrl(): HttpUrl =
        tokenRefreshService.getBaseUrl().toHttpUrl()
            .newBuilder()
            .addPathSegments(tokenRefreshService.getRefreshPath())
            .build()

    override fun getTokenUrl(): String = refreshUrl

    override fun refreshToken(token: AccessToken): TokenResult {
        return try {
            // Blocks the calling thread until the suspend refresh finishes, since this interface
            // is synchronous.
            val result = runBlocking {
                tokenRefreshService.refreshToken((token?.refreshToken))
            }

            when (result) {
                // A null token becomes a synthetic 401 failure.
                null -> TokenResult.failure(HttpFailure(401, "text/plain", "No token supplied"))
                else -> TokenResult.success(result)
            }
        } catch (throwable: Throwable) {
            // Catches every Throwable, including Errors, and wraps it in an Exception.
            TokenResult.failure(Exception(throwable))
        }
    }
}
