package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.CreateAccountViewModel
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExist
import com.weldaza.fma.feature.authentication.domain.interactor.AllFieldsValidator
import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import com.weldaza.fma.feature.login.interactor.GetWorldRegions
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthenticationViewModelFactory : (Scope, DefinitionParameters) -> CreateAccountViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters) = CreateAccountViewModel(
        createAccount = scope.get(CreateAccount::class, null, null),
        doesUserExist = scope.get(DoesUserExist::class, null, null),
        emailValidator = scope.get(EmailValidator::class, null, null),
        allFieldsValidator = scope.get(AllFieldsValidator::class, null, null),
        getWorldRegions = scope.get(GetWorldRegions::class, null, null)
    )
}
