/*
 * Logs in against an identity service and refreshes tokens, keeping the resulting AccessToken in
 * TokenStorage, which serves as the session's only record of login state. Password login and
 * refresh both send the configured base header and scope, map the response to an AccessToken and
 * overwrite the stored token. Logout writes null. The login checks only test whether a stored
 * token exists, so every write to storage changes what they report.
 */
package com.weldaza.fma.repository

import lib.network.auth.oauth.okhttp.token.refresh.result.HttpFailure as HttpResponseException
import authclient.okhttp.data.remote.mapper.toDomain
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.data.token.storage.TokenStorage
import com.weldaza.fma.remote.client.AuthTokenService
import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.weldaza.fma.core.data.remote.error.IdentityAuthException
import com.weldaza.fma.core.data.remote.mapper.toIdentityError
import com.weldaza.fma.core.data.remote.model.LoginError as IdentityErrorResponse
import com.weldaza.fma.f.c.params.AuthCredentialsParam
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.data.remote.error.TokenRenewalException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.nio.charset.StandardCharsets

class PasswordAuthorizationRepositoryImpl(
    private val tokenStorage: TokenStorage,
    private val identityAuthService: AuthTokenService,
    private val environmentManager: ConnectConfigProvider,
    private val gson: Gson,
) : AuthSession {

    /**
     * Read from the config on each access, so a config change applies from the next request
     * onward.
     */
    private val authScope: String
        get() = environmentManager.config.authScope

    private val baseHeader: String
        get() = environmentManager.config.baseHeader


    @Throws(TokenRenewalException::class)
    override suspend fun refreshToken(refreshToken: String?): AccessToken{
        // An explicit argument takes precedence over the stored refresh token; with neither, this
        // fails before any network call.
        val currentRefreshToken = refreshToken ?: tokenStorage.get()?.refreshToken ?: throw TokenRenewalException(IllegalStateException("No token stored"))
        val tokenResponse = identityAuthService.authenticateWithCode(
            base64Auth = baseHeader,
            refreshToken = currentRefreshToken,
            authScope = authScope,
            grantType = "refresh_token",

            )

        val newToken = tokenResponse.toDomain()
        tokenStorage.set(newToken)
        return newToken ?: throw TokenRenewalException(IllegalStateException("No token stored"))
    }

    override  fun logout() {
        tokenStorage.set(null)
    }

    /**
     * A one-time snapshot; use observeLoginState to follow changes.
     */
    override fun isLoggedIn(): Boolean = tokenStorage.get() != null

    override suspend fun saveCredentials(authCredentialsParam: AuthCredentialsParam)  {
        try {
            val tokenResponse = identityAuthService.authenticateToken(
                base64Auth = baseHeader,
                username = authCredentialsParam.username,
                password = authCredentialsParam.password,
                authScope = authScope,
                grantType = "password",
                siteId = authCredentialsParam.siteId
            )

            val tokenSummary = tokenResponse.toDomain()
            tokenStorage.set(tokenSummary)
        } catch (e: VolleyError) {
            val networkResponse = e.networkResponse
            // Example: a 401 with Content-Type "application/json; charset=utf-8" and a parseable
            // body becomes IdentityAuthException, a 503 becomes HttpResponseException carrying its
            // body, and a failure with no response, such as a timeout, gets status 0.
            val error: Exception = if (networkResponse != null) {
                val body = networkResponse.data?.let { String(it, StandardCharsets.UTF_8) }
                val statusCode = networkResponse.statusCode
                val contentType = networkResponse.headers?.get("Content-Type") ?: "text/plain"
                // Client errors with a JSON body are parsed into a typed identity error
                if (body != null && statusCode in 400..499 && contentType.contains("json")) {
                    // Gson returns null when the body holds no JSON value, which leads to the raw
                    // HTTP failure branch.
                    val errorResponse: IdentityErrorResponse? = gson.fromJson(body, IdentityErrorResponse::class.java)
                    if (errorResponse != null) {
                        IdentityAuthException(errorResponse.toIdentityError(), e)
                    } else {
                        HttpResponseException(statusCode, contentType, body)
                    }
                } else {
                    HttpResponseException(statusCode, contentType, body ?: "")
                }
            } else {
                HttpResponseException(0, "", e.message ?: "")
            }
            throw error
        } catch (e: RuntimeException) {
            throw TokenRenewalException(IllegalStateException("No valid token received!", e))
        }
    }

    /**
     * Emits again whenever the stored token changes.
     */
    override fun observeLoginState(): Flow<Boolean> {
        return tokenStorage.token
            .map { it != null }
    }
}
