/*
 * Provides an OkHttpClient.Builder from provideOkHttpClientBuilder, handing it the scope's
 * ConnectivityChecker as networkMonitor, so unlike the default builder it depends on another
 * binding.
 */
package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

internal object HttpClientBuilderDefinition : (Scope, DefinitionParameters) -> OkHttpClient.Builder {
    override fun invoke(scope: Scope, ph: DefinitionParameters): OkHttpClient.Builder =
        provideOkHttpClientBuilder(
            networkMonitor = scope.get<ConnectivityChecker>(ConnectivityChecker::class, null, null)
        )
}
