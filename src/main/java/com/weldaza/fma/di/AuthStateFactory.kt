package com.weldaza.fma.di

import android.net.Uri
import com.weldaza.fma.feature.login.interactor.GetAuthClientCredentials
import com.weldaza.fma.feature.login.interactor.GetAuthorizationRequest
import com.weldaza.fma.feature.login.interactor.GetAuthorizationServiceConfiguration

internal object AuthStateFactory : (h.c.c.m.c, h.c.c.j.a) -> GetAuthorizationRequest {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = GetAuthorizationRequest(
        getAuthorizationServiceConfiguration = scope.i(GetAuthorizationServiceConfiguration::class, null, null),
        getAuthClientCredentials = scope.i(GetAuthClientCredentials::class, null, null),
        redirectUri = scope.i(Uri::class, AuthModule.getAuthRedirectUriKey(), null),
        scopes = scope.i(String::class, AuthModule.getAuthRequiredScopesKey(), null)
    )
}
