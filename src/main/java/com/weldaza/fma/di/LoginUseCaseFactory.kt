package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import com.weldaza.fma.feature.login.interactor.GetOpenIdAuthIntent
import com.weldaza.fma.feature.login.interactor.GetThirdPartyAuthCode

internal object LoginUseCaseFactory : (h.c.c.m.c, h.c.c.j.a) -> GetThirdPartyAuthCode {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = GetThirdPartyAuthCode(
        getOpenIdAuthIntent = scope.i(GetOpenIdAuthIntent::class, null, null),
        authorizationServiceProvider = scope.i(AuthorizationServiceProvider::class, null, null)
    )
}
