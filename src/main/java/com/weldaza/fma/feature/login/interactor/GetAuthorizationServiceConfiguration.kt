/*
 * Loads the OpenID Connect discovery document. invoke suspends and starts AppAuth's fetch from the
 * derived discovery URI using the given connection builder, passing the continuation to
 * ConfigurationCallback. Any exception thrown while starting the fetch resumes the coroutine with
 * an AuthException that wraps the error.
 */
package com.weldaza.fma.feature.login.interactor

import android.net.Uri
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.login.validation.AuthException
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GetAuthorizationServiceConfiguration(
    authBaseUrl: Uri,
    private val connectionBuilder: ConnectionBuilder,
) : SuspendUseCase<Unit, AuthorizationServiceConfiguration> {

    /**
     * Computed once per instance. A base path of /auth becomes
     * /auth/.well-known/openid-configuration.
     */
    private val discoveryUri: Uri = authBaseUrl.buildUpon()
        .appendPath(".well-known")
        .appendPath("openid-configuration")
        .build()

    private fun fetchConfiguration(
        cont: Continuation<AuthorizationServiceConfiguration>,
    ) {
        AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri,
            ConfigurationCallback(
                cont
            ),
            connectionBuilder
        )
    }

    override suspend fun invoke(input: Unit?): AuthorizationServiceConfiguration = suspendCoroutine { cont ->
        try {
            fetchConfiguration(cont)
        } catch (error: Throwable) {
            cont.resumeWithException(AuthException("Error fetching Auth Service Configuration", error))
        }
    }
}
