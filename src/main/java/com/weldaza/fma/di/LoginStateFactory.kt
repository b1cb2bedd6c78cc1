/*
 * Supplies a new LoginValidator, which takes no dependencies, so both the scope and the definition
 * parameters are unused.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.login.interactor.LoginValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginStateFactory : (Scope, DefinitionParameters) -> LoginValidator {
    override fun invoke(scope: Scope, params: DefinitionParameters) = LoginValidator()
}
