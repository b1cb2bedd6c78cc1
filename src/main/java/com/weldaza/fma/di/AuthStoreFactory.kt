package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import okhttp3.HttpUrl
import sdk.identity.auth.token.data.local.store.access.ReadWriteStore
import sdk.identity.auth.token.data.local.store.access.TokenProvider

internal object AuthStoreFactory : Function2<h.c.c.m.c, h.c.c.j.a, TokenProvider> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): TokenProvider {
        return provideAnonymousTokenParam(
            scope.i<HttpUrl>(HttpUrl::class, authUrlQualifier(), null),
            scope.i<GetAnonymousToken>(GetAnonymousToken::class, null, null),
            scope.i<ReadWriteStore>(ReadWriteStore::class, secureStoreQualifier(), null)
        )
    }
}
