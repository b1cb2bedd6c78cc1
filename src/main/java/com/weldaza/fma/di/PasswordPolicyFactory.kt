package com.weldaza.fma.di

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.interactor.FieldRequestValidator

internal object PasswordPolicyFactory : (h.c.c.m.c, h.c.c.j.a) -> FieldRequestValidator {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = FieldRequestValidator(
        passwordValidator = scope.i(PasswordValidator::class, null, null)
    )
}
