package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import com.weldaza.fma.feature.login.interactor.GetAuthTokenForAuthCode
import com.weldaza.fma.feature.login.interactor.GetThirdPartyAuthCode
import com.weldaza.fma.feature.login.interactor.StartThirdPartyLogIn
import com.weldaza.fma.feature.login.interactor.StoreLegacyInfo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginPresenterFactory : (Scope, DefinitionParameters) -> StartThirdPartyLogIn {
    override fun invoke(scope: Scope, params: DefinitionParameters) = StartThirdPartyLogIn(
        thirdPartyLogin = scope.get(GetThirdPartyAuthCode::class, null, null),
        getAuthTokenForAuthCode = scope.get(GetAuthTokenForAuthCode::class, null, null),
        tokenStore = scope.get(f.d.a.b.a.b.a.b.a::class, ServiceModule.getTokenStoreKey(), null),
        storeLegacyInfo = scope.get(StoreLegacyInfo::class, null, null),
        connectivityChecker = scope.get(ConnectivityChecker::class, null, null)
    )
}
