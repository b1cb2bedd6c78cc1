/*
 * Builds a LoginUseCase from the AuthenticationManager and the AuthenticationRepository.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.domain.interactor.AuthenticationManager
import com.weldaza.fma.feature.authentication.domain.interactor.AuthenticationRepository
import com.weldaza.fma.feature.login.LoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginUseCaseDefinition : (Scope, DefinitionParameters) -> LoginUseCase {
    /**
     * The repository comes from AuthenticationRepositoryDefinition, a factory, so each use case
     * gets its own freshly assembled repository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginUseCase =
        LoginUseCase(scope.get<AuthenticationManager>(), scope.get<AuthenticationRepository>())
}
