package com.weldaza.fma.di

import android.net.Uri
import com.weldaza.fma.feature.login.interactor.GetAuthorizationServiceConfiguration

internal object AuthRequestFactory : (h.c.c.m.c, h.c.c.j.a) -> GetAuthorizationServiceConfiguration {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = GetAuthorizationServiceConfiguration(
        getAuthConfigUri = scope.i(Uri::class, AuthModule.getAuthBaseUrlKey(), null),
        customConnectionBuilder = scope.i(net.openid.appauth.u.a::class, null, null)
    )
}
