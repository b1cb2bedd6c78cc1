package com.weldaza.fma.remote.client

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken

interface AuthTokenService {
    suspend fun authenticateToken(
        grantType: String,
        clientId: String,
        clientSecret: String,
        username: String,
        password: String,
        scope: Long? = null
    ): OAuthAccessToken

    suspend fun authenticateWithCode(
        grant_type: String,
        client_id: String,
        client_secret: String,
        authorization_code: String
    ): OAuthAccessToken

    companion object
}
