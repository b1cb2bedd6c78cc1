/*
 * Builds GetOpenIdAuthIntent from the GetAuthorizationRequest interactor and a CustomTabsBuilder
 * passed as customTabsIntentFactory, both unqualified scope lookups; LoginUseCaseFactory resolves
 * GetOpenIdAuthIntent for GetThirdPartyAuthCode.
 */
package com.weldaza.fma.di

import com.weldaza.fma.asyncsupport.CustomTabsBuilder
import com.weldaza.fma.feature.login.interactor.GetAuthorizationRequest
import com.weldaza.fma.feature.login.interactor.GetOpenIdAuthIntent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginSessionFactory : (Scope, DefinitionParameters) -> GetOpenIdAuthIntent {
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetOpenIdAuthIntent(
        getAuthorizationRequest = scope.get(GetAuthorizationRequest::class, null, null),
        customTabsIntentFactory = scope.get(CustomTabsBuilder::class, null, null)
    )
}
