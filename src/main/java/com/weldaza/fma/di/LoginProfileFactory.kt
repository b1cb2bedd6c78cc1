package com.weldaza.fma.di

import com.weldaza.fma.feature.login.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.profile.interactor.GetClientInformation
import com.weldaza.fma.feature.profile.interactor.GetUserInformation

internal object LoginProfileFactory : (h.c.c.m.c, h.c.c.j.a) -> StoreLegacyInfo {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = StoreLegacyInfo(
        getUserInformation = scope.i(GetUserInformation::class, null, null),
        getClientInformation = scope.i(GetClientInformation::class, null, null)
    )
}
