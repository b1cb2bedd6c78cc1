package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.data.remote.visits.AccessTokenProvider
import h.c.c.j.a
import h.c.c.m.c

/**Creates the GetAnonymousToken use case on top of the AccessTokenProvider.*/
internal object AuthenticationUseCaseDefinition : (c, a) -> GetAnonymousToken {
    override fun invoke(scope: c, ph: a): GetAnonymousToken =
        GetAnonymousToken(scope.i<AccessTokenProvider>(AccessTokenProvider::class, null, null))
}
