package com.weldaza.fma.di

import com.weldaza.fma.feature.login.ThirdPartyAuthViewModel
import com.weldaza.fma.feature.login.interactor.StartThirdPartyLogIn

internal object LoginViewModelFactory : (h.c.c.m.c, h.c.c.j.a) -> ThirdPartyAuthViewModel {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = ThirdPartyAuthViewModel(
        startThirdPartyLogIn = scope.i(StartThirdPartyLogIn::class, null, null)
    )
}
