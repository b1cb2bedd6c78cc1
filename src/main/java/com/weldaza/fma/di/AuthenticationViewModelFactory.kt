/*
 * Wires a CreateAccountViewModel from five interactors resolved from the Koin scope, none with a
 * qualifier, so each needs a default binding of its class for the lookup to succeed.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.CreateAccountViewModel
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExists
import com.weldaza.fma.feature.authentication.domain.interactor.AllFieldsValidator
import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import com.weldaza.fma.feature.login.interactor.GetWorldRegions
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthenticationViewModelFactory : (Scope, DefinitionParameters) -> CreateAccountViewModel {
    /**
     * Several constructor names differ from the looked-up types: EmailValidator fills
     * validateEmailFormat, AllFieldsValidator fills validateCreateAccountForm and GetWorldRegions
     * fills getCountries.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = CreateAccountViewModel(
        createAccount = scope.get(CreateAccount::class, null, null),
        doesUserExists = scope.get(DoesUserExists::class, null, null),
        validateEmailFormat = scope.get(EmailValidator::class, null, null),
        validateCreateAccountForm = scope.get(AllFieldsValidator::class, null, null),
        getCountries = scope.get(GetWorldRegions::class, null, null)
    )
}
