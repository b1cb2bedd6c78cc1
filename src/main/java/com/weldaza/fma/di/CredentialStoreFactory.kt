/*
 * Exposes the TokenStorage registered under credentialStoreQualifier as a ReadWriteStore, so
 * consumers depend on the store contract rather than the concrete storage class.
 */
package com.weldaza.fma.di

import com.weldaza.fma.data.token.storage.TokenStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore

internal object CredentialStoreFactory : Function2<Scope, DefinitionParameters, ReadWriteStore> {
    /**
     * The qualifier must match the one TokenStorage is registered with, or Koin finds no
     * definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ReadWriteStore =
        scope.get<TokenStorage>(TokenStorage::class, credentialStoreQualifier(), null)
}
