/*
 * Builds a ValidatorUseCase around the PasswordValidator resolved from the scope; since both are
 * factories, each use case holds its own validator instance.
 */
package com.weldaza.fma.di

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.interactor.ValidatorUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ValidatorUseCaseDefinition : (Scope, DefinitionParameters) -> ValidatorUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ValidatorUseCase =
        ValidatorUseCase(scope.get<PasswordValidator>())
}
