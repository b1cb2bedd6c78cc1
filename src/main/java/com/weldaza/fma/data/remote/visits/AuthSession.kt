/*
 * Declares a session contract in which token refresh and credential saving suspend, while logout
 * and the login check return immediately and login changes arrive as a Boolean flow.
 */
package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.AuthCredentialsParam
import com.weldaza.fma.data.remote.error.TokenRenewalException
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

/**
 * Manages the user session and access token.
 */
interface AuthSession {
    /**
     * Refresh may return null and declares TokenRenewalException; the failed token argument is
     * optional and defaults to null.
     */
    @Throws(TokenRenewalException::class)
    suspend fun refreshToken(
        failedAccessToken: String? = null
    ): AccessToken?

    fun logout()
    fun isLoggedIn(): Boolean
    suspend fun saveCredentials(credentials: AuthCredentialsParam)
    fun observeLoginState(): Flow<Boolean>
}
