/*
 * Assembles an AuthenticationRepository from the authentication service, the selected-location
 * getter and Gson, all resolved from the same Koin scope.
 */
package com.weldaza.fma.di

import com.weldaza.fma.common.data.remote.service.AuthenticationService
import com.weldaza.fma.feature.authentication.domain.interactor.AuthenticationRepository
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthenticationRepositoryDefinition : (Scope, DefinitionParameters) -> AuthenticationRepository {
    /**
     * Arguments are positional, so their order must match the constructor; as a factory, each
     * request yields a new repository, while its dependencies live as long as their own
     * registrations allow.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthenticationRepository =
        AuthenticationRepository(
            scope.get<AuthenticationService>(),
            scope.get<GetSelectedLocation>(),
            scope.get<Gson>()
        )
}
