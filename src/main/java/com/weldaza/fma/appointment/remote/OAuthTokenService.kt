/*
 * Gets OAuth access tokens by posting form-encoded requests to the connect/token path under the
 * configured auth base URL, suspending until the response arrives. Both methods add a
 * FormObjectRequest to the request queue of the injected ApiClient. They differ only in the form
 * fields: username and password for authenticateToken, and a refresh token for
 * authenticateWithCode. One pair of listener classes serves both methods, resuming with the parsed
 * OAuthAccessToken or throwing the VolleyError unchanged.
 */
package com.weldaza.fma.appointment.remote

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.remote.client.AuthTokenService
import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.util.api.request.FormObjectRequest
import com.galrelor.connect.utils.ApiCallUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.api.service.ApiClient

internal class OAuthTokenService(
    private val mbDataService: ApiClient,
    private val environmentManager: ConnectConfigProvider
) : AuthTokenService {

    override suspend fun authenticateToken(
        clientId: String,
        username: String,
        password: String,
        scope: String,
        grantType: String,
        subscriberId: Long?
    ): OAuthAccessToken {
        return suspendCancellableCoroutine { cancellableContinuation ->

            val headers = ApiCallUtils.getBaseHeaders()

            val formParams = mutableMapOf<String, String>()
            formParams["username"] = username
            formParams["password"] = password
            formParams["scope"] = scope
            formParams["grant_type"] = grantType

            // SubscriberId is added only when a non-null id is passed. For example, subscriberId =
            // 42 adds the field with the value "42", while null leaves the form with just the four
            // fields above.
            subscriberId?.let {
                formParams["SubscriberId"] = it.toString()
            }

            // The URL is built by plain string concatenation, so config.auth must already end with
            // a slash for connect/token to form a valid path.
            mbDataService.requestQueue.add(
                FormObjectRequest(
                    Request.Method.POST,
                    "${environmentManager.config.auth}connect/token",
                    OAuthAccessToken::class.java,
                    headers,
                    formParams,
                    TokenSuccessListener(cancellableContinuation),
                    TokenErrorListener(cancellableContinuation)
                )
            )
        }
    }

    /**
     * Sends only scope, grant type and the refresh token. No username, password or subscriber
     * field is included in this form.
     */
    override suspend fun authenticateWithCode(
        clientId: String,
        refreshToken: String,
        scope: String,
        grantType: String
    ): OAuthAccessToken {
        return suspendCancellableCoroutine { cancellableContinuation ->

            val headers = ApiCallUtils.getBaseHeaders()

            mbDataService.requestQueue.add(
                FormObjectRequest(
                    Request.Method.POST,
                    "${environmentManager.config.auth}connect/token",
                    OAuthAccessToken::class.java,
                    headers,
                    mapOf(
                        "scope" to scope,
                        "grant_type" to grantType,
                        "refresh_token" to refreshToken
                    ),
                    TokenSuccessListener(cancellableContinuation),
                    TokenErrorListener(cancellableContinuation)
                )
            )
        }
    }

    private class TokenSuccessListener(
        private val continuation: Continuation<OAuthAccessToken>
    ) : Response.Listener<OAuthAccessToken> {
        override fun onResponse(response: OAuthAccessToken) =
            continuation.resume(response)
    }

    private class TokenErrorListener(
        private val continuation: Continuation<OAuthAccessToken>
    ) : Response.ErrorListener {
        /**
         * Unlike the catalog service, this listener does not map the error, so callers receive the
         * VolleyError itself.
         */
        override fun onErrorResponse(error: VolleyError) =
            continuation.resumeWithException(error)
    }
}
