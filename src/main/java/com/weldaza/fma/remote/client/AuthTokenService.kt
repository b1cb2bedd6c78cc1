/*
 * Declares two token requests. One sends a username, password and optional siteId; the other sends
 * a refresh token. Both also take base64Auth, a scope and a grant type, and return an
 * OAuthAccessToken.
 */
package com.weldaza.fma.remote.client

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken

interface AuthTokenService {
    suspend fun authenticateToken(
        base64Auth: String,
        username: String,
        password: String,
        authScope: String,
        grantType: String,
        siteId: Long? = null
    ): OAuthAccessToken

    suspend fun authenticateWithCode(
        base64Auth: String,
        refreshToken: String,
        authScope: String,
        grantType: String
    ): OAuthAccessToken

    /**
     * The empty companion object lets other code declare extension members on AuthTokenService
     * itself.
     */
    companion object
}
