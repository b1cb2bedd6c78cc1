package com.weldaza.fma.di

import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.feature.authentication.UserUriProvider
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.login.LoginViewModel
import com.weldaza.fma.feature.login.interactor.LoginValidator
import com.weldaza.fma.feature.login.interactor.RequestVerificationEmailSent
import com.weldaza.fma.feature.login.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.login.interactor.SubmitLoginInteractor

internal object LoginScreenFactory : (h.c.c.m.c, h.c.c.j.a) -> LoginViewModel {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = LoginViewModel(
        loginValidator = scope.i(LoginValidator::class, null, null),
        loginInteractor = scope.i(SubmitLoginInteractor::class, null, null),
        requestVerificationEmailSent = scope.i(RequestVerificationEmailSent::class, null, null),
        storeLegacyInfo = scope.i(StoreLegacyInfo::class, null, null),
        getLocations = scope.i(GetLocations::class, null, null),
        dispatchers = scope.i(DispatcherProvider::class, null, null),
        userProvider = scope.i(UserUriProvider::class, null, null)
    )
}
