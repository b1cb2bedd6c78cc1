/*
 * Produces the JsonParser by passing the scope's unqualified Gson to provideGsonAdapterFactory, so
 * a Gson binding must already exist.
 */
package com.weldaza.fma.di

import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GsonAdapterDefinition : (Scope, DefinitionParameters) -> JsonParser {
    override fun invoke(scope: Scope, ph: DefinitionParameters): JsonParser =
        provideGsonAdapterFactory(scope.get<Gson>(Gson::class, null, null))
}
