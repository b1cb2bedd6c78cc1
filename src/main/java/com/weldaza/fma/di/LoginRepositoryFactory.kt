package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import com.weldaza.fma.feature.login.interactor.GetAuthClientCredentials
import com.weldaza.fma.feature.login.interactor.GetAuthTokenForAuthCode

internal object LoginRepositoryFactory : (h.c.c.m.c, h.c.c.j.a) -> GetAuthTokenForAuthCode {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = GetAuthTokenForAuthCode(
        authorizationServiceProvider = scope.i(AuthorizationServiceProvider::class, null, null),
        getAuthClientCredentials = scope.i(GetAuthClientCredentials::class, null, null)
    )
}
