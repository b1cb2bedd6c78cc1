/*
 * Koin definition written as a function object: invoking it with a scope builds the Retrofit
 * service from other registered definitions.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.SettingsApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** The site settings API (Connect REST), on the app's API address with the anonymous client. */
internal object SettingsApiDefinition : (Scope, DefinitionParameters) -> SettingsApi {
    /**
     * Needs a Retrofit.Builder, the tertiary HttpUrl and the tertiary OkHttpClient.Builder already
     * registered. The client builder is built into a new client on each invocation.
     */
    override fun invoke(scope: Scope, ph: DefinitionParameters): SettingsApi =
        scope.get<Retrofit.Builder>(Retrofit.Builder::class, null, null).apply {
            baseUrl(scope.get<HttpUrl>(HttpUrl::class, tertiaryUrlQualifier(), null))
            client(scope.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, tertiaryBuilderQualifier(), null).build())
        }.build().create(SettingsApi::class.java)
}
