package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import okhttp3.HttpUrl
import sdk.identity.auth.token.data.local.store.access.ReadWriteStore
import sdk.identity.auth.token.data.local.store.access.TokenProvider

internal object AuthRepositoryFactory : Function2<h.c.c.m.c, h.c.c.j.a, TokenProvider> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): TokenProvider {
        return provideAuthenticatedTokenParam(
            scope.i<HttpUrl>(HttpUrl::class, authUrlQualifier(), null),
            scope.i<GetAnonymousToken>(GetAnonymousToken::class, null, null),
            scope.i<RefreshAccessToken>(RefreshAccessToken::class, null, null),
            scope.i<ReadWriteStore>(ReadWriteStore::class, secureStoreQualifier(), null),
            scope.i<ReadWriteStore>(ReadWriteStore::class, credentialStoreQualifier(), null)
        )
    }
}
