/*
 * Exchanges an authorization code for tokens. invoke rejects a null response, then
 * performTokenRequest suspends while a new authorization service runs the token request,
 * authenticating with the client secret, and a TokenCallback is handed the continuation.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import com.weldaza.fma.model2.SuspendUseCase
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenResponse
import kotlin.coroutines.suspendCoroutine

class GetAuthTokenForAuthCode(
    private val authServiceFactory: AuthorizationServiceProvider,
    private val getAuthClientCredentials: GetAuthClientCredentials,
) : SuspendUseCase<AuthorizationResponse?, TokenResponse> {

    private suspend fun performTokenRequest(
        response: AuthorizationResponse,
    ): TokenResponse?  = suspendCoroutine { cont ->
        val authService = authServiceFactory.newAuthorizationService()
        val callback = TokenCallback(authService, cont, this, response)
        val tokenRequest = response.createTokenExchangeRequest()
        // The secret comes from the credentials that GetAuthClientCredentials decoded once.
        // ClientSecretBasic is AppAuth's HTTP basic client authentication.
        val clientSecret = ClientSecretBasic(getAuthClientCredentials.invoke(Unit).clientSecret)
        authService.performTokenRequest(tokenRequest, clientSecret, callback)
    }

    override suspend fun invoke(authorizationResponse: AuthorizationResponse?): TokenResponse {
        // A null token result also throws IllegalStateException, with the same message as a null
        // argument.
        return performTokenRequest(
            authorizationResponse ?: throw IllegalStateException("AuthorizationResponse param cannot be null")
        ) ?: throw IllegalStateException("AuthorizationResponse param cannot be null")
    }
}
