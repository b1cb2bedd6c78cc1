package com.weldaza.fma.di

import com.weldaza.fma.asyncsupport.CustomTabsBuilder
import com.weldaza.fma.feature.login.interactor.GetAuthorizationRequest
import com.weldaza.fma.feature.login.interactor.GetOpenIdAuthIntent

internal object LoginSessionFactory : (h.c.c.m.c, h.c.c.j.a) -> GetOpenIdAuthIntent {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = GetOpenIdAuthIntent(
        getAuthorizationRequest = scope.i(GetAuthorizationRequest::class, null, null),
        customConnectionBuilder = scope.i(CustomTabsBuilder::class, null, null)
    )
}
