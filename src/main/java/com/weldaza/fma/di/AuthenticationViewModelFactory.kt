package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.CreateAccountViewModel
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExist
import com.weldaza.fma.feature.authentication.domain.interactor.AllFieldsValidator
import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import com.weldaza.fma.feature.login.interactor.GetWorldRegions

internal object AuthenticationViewModelFactory : (h.c.c.m.c, h.c.c.j.a) -> CreateAccountViewModel {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = CreateAccountViewModel(
        createAccount = scope.i(CreateAccount::class, null, null),
        doesUserExist = scope.i(DoesUserExist::class, null, null),
        emailValidator = scope.i(EmailValidator::class, null, null),
        allFieldsValidator = scope.i(AllFieldsValidator::class, null, null),
        getWorldRegions = scope.i(GetWorldRegions::class, null, null)
    )
}
