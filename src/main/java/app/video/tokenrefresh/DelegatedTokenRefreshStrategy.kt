package app.video.tokenrefresh

import auth.core.result.HttpFailure
import auth.core.result.TokenResult
import auth.core.token.TokenRefreshStrategy
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class DelegatedTokenRefreshStrategy(
    private val tokenRefreshService: TokenRefreshService,
) : TokenRefreshStrategy {

    private val refreshUrl: String

    init {
        refreshUrl = buildRefreshUrl().toString()
    }

    // The refresh url is the token refresh service base url followed by its refresh path
    private fun buildRefreshUrl(): HttpUrl =
        tokenRefreshService.getBaseUrl().toHttpUrl()
            .newBuilder()
            .addPathSegments(tokenRefreshService.getRefreshPath())
            .build()

    override fun getKey(): String = refreshUrl

    override fun refresh(token: AccessToken?): TokenResult {
        return try {
            val result = runBlocking {
                tokenRefreshService.refreshToken((token?.refreshToken))
            }

            when (result) {
                null -> TokenResult.failure(HttpFailure(401, "text/plain", "No token supplied"))
                else -> TokenResult.success(result)
            }
        } catch (throwable: Throwable) {
            TokenResult.failure(Exception(throwable))
        }
    }
}
