/*
 * Creates a LoginInteractor pairing a LoginValidator with the AuthenticationManager, both resolved
 * from the scope.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.domain.interactor.AuthenticationManager
import com.weldaza.fma.feature.login.LoginInteractor
import com.weldaza.fma.feature.login.interactor.LoginValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginInteractorDefinition : (Scope, DefinitionParameters) -> LoginInteractor {
    /**
     * It is registered as a factory, so each caller gets its own interactor instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginInteractor =
        LoginInteractor(scope.get<LoginValidator>(), scope.get<AuthenticationManager>())
}
