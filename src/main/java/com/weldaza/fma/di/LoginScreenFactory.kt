/*
 * Wires LoginViewModel from nine unqualified scope lookups. They cover credential validation,
 * login submission, the verification email request, legacy info storage, locations, gym settings,
 * a DispatcherProvider, a user URI provider and client lookup.
 */
package com.weldaza.fma.di

import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.feature.authentication.UserUriProvider
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.login.LoginViewModel
import com.weldaza.fma.feature.login.interactor.LoginValidator
import com.weldaza.fma.feature.login.interactor.RequestVerificationEmailSent
import com.weldaza.fma.feature.login.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.login.interactor.SubmitLoginInteractor
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import com.weldaza.fma.remote.client.ClientLookup
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginScreenFactory : (Scope, DefinitionParameters) -> LoginViewModel {
    /**
     * Several arguments are filled by types whose names differ from the parameter: GetLocations
     * becomes getWapGlobalSettings, UserUriProvider becomes getForgotPasswordUri,
     * SubmitLoginInteractor becomes validateSubmitLogin and LoginValidator becomes
     * validateCredentials. Renaming a parameter or swapping a type here changes which object the
     * view model calls.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = LoginViewModel(
        validateCredentials = scope.get(LoginValidator::class, null, null),
        validateSubmitLogin = scope.get(SubmitLoginInteractor::class, null, null),
        requestVerificationEmailSent = scope.get(RequestVerificationEmailSent::class, null, null),
        storeLegacyInfo = scope.get(StoreLegacyInfo::class, null, null),
        getWapGlobalSettings = scope.get(GetLocations::class, null, null),
        dispatcherProvider = scope.get(DispatcherProvider::class, null, null),
        getForgotPasswordUri = scope.get(UserUriProvider::class, null, null),
        clientLookup = scope.get(ClientLookup::class, null, null),
        getGymSettings = scope.get(GetGymSettings::class, null, null)
    )
}
