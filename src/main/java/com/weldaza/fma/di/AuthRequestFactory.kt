/*
 * Builds a GetAuthorizationServiceConfiguration from the Koin scope, pairing the Uri bound under
 * the authBaseUrlKey qualifier with the unqualified ConnectionBuilder.
 */
package com.weldaza.fma.di

import android.net.Uri
import com.weldaza.fma.feature.login.interactor.GetAuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthRequestFactory : (Scope, DefinitionParameters) -> GetAuthorizationServiceConfiguration {
    /**
     * The definition parameters are ignored, so every dependency comes from the scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetAuthorizationServiceConfiguration(
        authBaseUrl = scope.get(Uri::class, authBaseUrlKey, null),
        connectionBuilder = scope.get(ConnectionBuilder::class, null, null)
    )
}
