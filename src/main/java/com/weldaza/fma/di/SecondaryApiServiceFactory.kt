/*
 * Creates the WorldRegionService Retrofit service. It resolves the Retrofit.Builder and the OkHttp
 * builder under okHttpBuilderQualifier, sets the base URL bound to secondaryUrlQualifier, attaches
 * a freshly built client and generates the interface.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.WorldRegionService
import retrofit2.Retrofit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SecondaryApiServiceFactory : Function2<Scope, DefinitionParameters, WorldRegionService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): WorldRegionService {
        val retrofitBuilder: Retrofit.Builder = scope.get<Retrofit.Builder>(Retrofit.Builder::class, null, null)
        val httpClientBuilder: OkHttpClient.Builder =
            scope.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, okHttpBuilderQualifier(), null)
        // Setting the base URL on the resolved builder affects that instance, so a shared builder
        // carries this URL until another factory resets it.
        retrofitBuilder.baseUrl(scope.get<HttpUrl>(HttpUrl::class, secondaryUrlQualifier(), null))
        // The client is built from the OkHttp builder at resolution time, so interceptors added to
        // that builder later do not reach this service.
        retrofitBuilder.client(httpClientBuilder.build())
        return retrofitBuilder
            .build()
            .create(WorldRegionService::class.java)
    }
}
