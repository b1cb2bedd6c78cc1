/*
 * Builds the token parameter used for authenticated calls by resolving five dependencies from the
 * Koin scope and passing them to provideAuthenticatedTokenParam. These are the auth base URL, the
 * anonymous-token and refresh interactors, and two ReadWriteStore instances.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import okhttp3.HttpUrl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore
import sdk.platform.auth.token.state.param.model.store.TokenParam as TokenProvider

internal object AuthRepositoryFactory : Function2<Scope, DefinitionParameters, TokenProvider> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TokenProvider {
        // The two ReadWriteStore arguments share a type and differ only by qualifier, so swapping
        // the secure and credential store lines would still compile but pass each store into the
        // wrong slot.
        return provideAuthenticatedTokenParam(
            scope.get<HttpUrl>(HttpUrl::class, authUrlQualifier(), null),
            scope.get<GetAnonymousToken>(GetAnonymousToken::class, null, null),
            scope.get<RefreshAccessToken>(RefreshAccessToken::class, null, null),
            scope.get<ReadWriteStore>(ReadWriteStore::class, secureStoreQualifier(), null),
            scope.get<ReadWriteStore>(ReadWriteStore::class, credentialStoreQualifier(), null)
        )
    }
}
