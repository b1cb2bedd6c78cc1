/*
 * Creates GetAuthTokenForAuthCode from an AuthorizationServiceProvider, handed over as
 * authServiceFactory, and the GetAuthClientCredentials interactor, both unqualified Koin lookups.
 * LoginPresenterFactory resolves this type for StartThirdPartyLogIn.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import com.weldaza.fma.feature.login.interactor.GetAuthClientCredentials
import com.weldaza.fma.feature.login.interactor.GetAuthTokenForAuthCode
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginRepositoryFactory : (Scope, DefinitionParameters) -> GetAuthTokenForAuthCode {
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetAuthTokenForAuthCode(
        authServiceFactory = scope.get(AuthorizationServiceProvider::class, null, null),
        getAuthClientCredentials = scope.get(GetAuthClientCredentials::class, null, null)
    )
}
