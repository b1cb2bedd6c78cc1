/*
 * Supplies the token-refresh settings that the TokenRefreshService contract asks for. A refresh is
 * handed to the injected login interactor. The base URL is read from the auth entry of the connect
 * config on every call. The refresh path is the fixed endpoint given at construction.
 */
package com.weldaza.fma.appointment.remote

import app.video.tokenrefresh.TokenRefreshService
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

class AccessTokenProvider(
    private val refreshAccessToken: RefreshAccessToken,
    private val environment: ConnectConfigProvider,
    private val tokenIssuingEndpoint: String,
) : TokenRefreshService {
    /**
     * Only refreshAccessToken is invoked, without currentJWT, and whatever it yields, including
     * null, is returned as the refreshed token.
     */
    override suspend fun refreshToken(currentJWT: String?): AccessToken? {
        return refreshAccessToken()
    }

    override fun getBaseUrl(): String {
        return environment.config.auth
    }

    override fun getRefreshPath(): String {
        return tokenIssuingEndpoint
    }
}
