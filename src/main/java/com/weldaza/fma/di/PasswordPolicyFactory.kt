/*
 * Builds a FieldRequestValidator around the unqualified PasswordValidator from the Koin scope,
 * passed as passwordValidator; the definition parameters are not read.
 */
package com.weldaza.fma.di

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.interactor.FieldRequestValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PasswordPolicyFactory : (Scope, DefinitionParameters) -> FieldRequestValidator {
    override fun invoke(scope: Scope, params: DefinitionParameters) = FieldRequestValidator(
        passwordValidator = scope.get(PasswordValidator::class, null, null)
    )
}
