/*
 * Handles the refresh step for logged-in sessions. It runs RefreshAccessToken synchronously and
 * turns the outcome into a TokenResult. A null token becomes an HTTP 401 failure, and any thrown
 * error becomes a ServiceException failure. The token endpoint is the base URL with connect/token
 * appended.
 */
package com.weldaza.fma.remote.client

import com.weldaza.fma.error.ServiceException
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import lib.network.auth.oauth.okhttp.token.refresh.result.HttpFailure
import lib.network.auth.oauth.okhttp.token.refresh.result.TokenResult
import lib.network.auth.oauth.okhttp.token.refresh.strategy.TokenStrategy
import okhttp3.HttpUrl

class AuthenticatedTokenStrategy(
    private val baseUrl: HttpUrl,
    private val refreshAccessToken: RefreshAccessToken
) : TokenStrategy {
    override fun refreshToken(token: AccessToken): TokenResult {
        return try {
            // Blocks the calling thread until the access token is refreshed.
            val refreshedToken = runBlocking {
                refreshAccessToken()
            }
            // A null result from RefreshAccessToken is treated as an authorization failure rather
            // than an error.
            if (refreshedToken != null) {
                TokenResult.success(refreshedToken) ?: TokenResult.failure(HttpFailure(HttpURLConnection.HTTP_UNAUTHORIZED, "text/plain", "No token supplied"))
            } else {
                // The failure is reported as HTTP 401 with a plain-text body.
                TokenResult.failure(HttpFailure(HttpURLConnection.HTTP_UNAUTHORIZED, "text/plain", "No token supplied"))
            }
        } catch (e: Throwable) {
            // Throwable is caught, so errors as well as exceptions end up as a failure result.
            // Only the message is passed to ServiceException.
            TokenResult.failure(ServiceException(e.message))
        }
    }

    override fun getTokenUrl(): String {
        return buildTokenUrl().toString()
    }

    private fun buildTokenUrl(): HttpUrl {
        return baseUrl.newBuilder().addPathSegments("connect/token").build()
    }
}
