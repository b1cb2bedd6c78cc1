/*
 * Supplies a new OkHttpClient.Builder from newOkHttpClientBuilder, ignoring the scope and
 * parameters, so it needs no other bindings.
 */
package com.weldaza.fma.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

internal object DefaultHttpClientBuilderDefinition : (Scope, DefinitionParameters) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, ph: DefinitionParameters): OkHttpClient.Builder = newOkHttpClientBuilder()
}
