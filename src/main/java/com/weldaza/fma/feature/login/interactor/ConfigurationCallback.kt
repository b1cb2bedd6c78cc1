/*
 * Bridges AppAuth's callback-based configuration discovery to a coroutine. The suspending caller
 * hands over its continuation, and this callback resumes it once, with the configuration or with
 * an exception.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.feature.login.validation.AuthException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [cont] with the identity server's configuration that AppAuth discovered, or with why it could not. */
internal class ConfigurationCallback(
    private val cont: Continuation<AuthorizationServiceConfiguration>,
) : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    override fun onFetchConfigurationCompleted(
        configuration: AuthorizationServiceConfiguration?,
        error: AuthorizationException?,
    ) {
        // A null configuration counts as failure, and the AppAuth error is attached to the
        // AuthException.
        if (configuration != null) cont.resume(configuration)
        else cont.resumeWithException(AuthException("Error fetching Auth Service Configuration", error))
    }
}
