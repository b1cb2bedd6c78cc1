/*
 * Builds GetThirdPartyAuthCode from GetOpenIdAuthIntent and an AuthorizationServiceProvider passed
 * as authServiceFactory, the same provider type LoginRepositoryFactory hands to
 * GetAuthTokenForAuthCode; both lookups are unqualified.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import com.weldaza.fma.feature.login.interactor.GetOpenIdAuthIntent
import com.weldaza.fma.feature.login.interactor.GetThirdPartyAuthCode
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginUseCaseFactory : (Scope, DefinitionParameters) -> GetThirdPartyAuthCode {
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetThirdPartyAuthCode(
        getOpenIdAuthIntent = scope.get(GetOpenIdAuthIntent::class, null, null),
        authServiceFactory = scope.get(AuthorizationServiceProvider::class, null, null)
    )
}
