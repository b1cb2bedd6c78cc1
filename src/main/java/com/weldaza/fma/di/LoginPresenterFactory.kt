package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import com.weldaza.fma.feature.login.interactor.GetAuthTokenForAuthCode
import com.weldaza.fma.feature.login.interactor.GetThirdPartyAuthCode
import com.weldaza.fma.feature.login.interactor.StartThirdPartyLogIn
import com.weldaza.fma.feature.login.interactor.StoreLegacyInfo

internal object LoginPresenterFactory : (h.c.c.m.c, h.c.c.j.a) -> StartThirdPartyLogIn {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = StartThirdPartyLogIn(
        thirdPartyLogin = scope.i(GetThirdPartyAuthCode::class, null, null),
        getAuthTokenForAuthCode = scope.i(GetAuthTokenForAuthCode::class, null, null),
        tokenStore = scope.i(f.d.a.b.a.b.a.b.a::class, ServiceModule.getTokenStoreKey(), null),
        storeLegacyInfo = scope.i(StoreLegacyInfo::class, null, null),
        connectivityChecker = scope.i(ConnectivityChecker::class, null, null)
    )
}
