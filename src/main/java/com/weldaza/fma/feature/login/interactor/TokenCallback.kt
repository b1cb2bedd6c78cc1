/*
 * Bridges AppAuth's token exchange to a coroutine. The caller's continuation is resumed with the
 * TokenResponse, or with an AuthException whose message names the response's authorization code.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.feature.login.validation.AuthException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [cont] with the tokens [useCase] got for [response]'s code, or with why it got none; ends [authService]. */
internal class TokenCallback(
    private val authService: AuthorizationService,
    private val cont: Continuation<TokenResponse?>,
    private val useCase: GetAuthTokenForAuthCode,
    private val response: AuthorizationResponse,
) : AuthorizationService.TokenResponseCallback {
    override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, error: AuthorizationException?) {
        // The service is disposed before resuming, so it is released on both outcomes and before
        // the resumed coroutine runs on.
        authService.dispose()
        if (tokenResponse != null) cont.resume(tokenResponse)
        else cont.resumeWithException(AuthException("Token request for ${response.authorizationCode} failed", error))
    }
}
