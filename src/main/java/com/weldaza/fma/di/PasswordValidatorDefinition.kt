/*
 * Supplies a PasswordValidator from providePasswordValidator on each request;
 * ValidatorUseCaseDefinition resolves it, so every validator use case gets a new one.
 */
package com.weldaza.fma.di

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PasswordValidatorDefinition : (Scope, DefinitionParameters) -> PasswordValidator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PasswordValidator =
        providePasswordValidator()
}
