/*
 * Handles the refresh step for anonymous sessions. When the token library asks for a refresh, this
 * class ignores the old token, fetches a fresh anonymous token and wraps it in a TokenResult. The
 * token endpoint is the base URL with connect/token appended.
 */
package com.weldaza.fma.remote.client

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.runBlocking
import lib.network.auth.oauth.okhttp.token.refresh.result.TokenResult
import lib.network.auth.oauth.okhttp.token.refresh.strategy.TokenStrategy
import okhttp3.HttpUrl

class AnonymousTokenStrategy(
    private val baseUrl: HttpUrl,
    private val getAnonymousToken: GetAnonymousToken
) : TokenStrategy {
    override fun refreshToken(token: AccessToken): TokenResult {
        return try {
            // Blocks the calling thread until a new anonymous token is fetched.
            runBlocking {
                TokenResult.success(getAnonymousToken())
            }
        } catch (e: Exception) {
            // Any Exception becomes a failure result instead of propagating to the token library.
            TokenResult.failure(e)
        }
    }

    override fun getTokenUrl(): String {
        return buildTokenUrl().toString()
    }

    private fun buildTokenUrl(): HttpUrl {
        return baseUrl.newBuilder().addPathSegments("connect/token").build()
    }
}
