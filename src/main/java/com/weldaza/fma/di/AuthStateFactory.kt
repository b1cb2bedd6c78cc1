/*
 * Assembles a GetAuthorizationRequest from four scope lookups. The service-configuration and
 * client-credential interactors are resolved without a qualifier, while the Uri and the String are
 * each picked by their own qualifier.
 */
package com.weldaza.fma.di

import android.net.Uri
import com.weldaza.fma.feature.login.interactor.GetAuthClientCredentials
import com.weldaza.fma.feature.login.interactor.GetAuthorizationRequest
import com.weldaza.fma.feature.login.interactor.GetAuthorizationServiceConfiguration
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthStateFactory : (Scope, DefinitionParameters) -> GetAuthorizationRequest {
    /**
     * The authRedirectUriKey and authRequiredScopesKey qualifiers select named bindings; without
     * them Koin would look up the default Uri or String definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetAuthorizationRequest(
        getAuthorizationServiceConfiguration = scope.get(GetAuthorizationServiceConfiguration::class, null, null),
        getAuthClientCredentials = scope.get(GetAuthClientCredentials::class, null, null),
        redirectDeepLinkUri = scope.get(Uri::class, authRedirectUriKey, null),
        requiredScopes = scope.get(String::class, authRequiredScopesKey, null)
    )
}
