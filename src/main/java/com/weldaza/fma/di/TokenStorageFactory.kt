/*
 * Builds a TokenStorage that persists values as JSON through the scope's Gson, using the Android
 * context from Koin.
 */
package com.weldaza.fma.di

import com.weldaza.fma.data.token.storage.TokenStorage
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenStorageFactory : Function2<Scope, DefinitionParameters, TokenStorage> {
    /**
     * Every TokenStorage built here uses the same literal storageKey, so instances share whatever
     * entry that key names.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): TokenStorage = provideJsonTokenStorage(
        context = scope.androidContext(),
        gson = scope.get<Gson>(Gson::class, null, null),
        storageKey = "token_key"
    )
}
