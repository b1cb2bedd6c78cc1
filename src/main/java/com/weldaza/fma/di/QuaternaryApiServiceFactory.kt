/*
 * Creates the GymService Retrofit service with the same steps as the other API factories. It uses
 * the shared Retrofit.Builder and the OkHttp builder under okHttpBuilderQualifier. The base URL
 * comes from quaternaryUrlQualifier.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.GymService
import retrofit2.Retrofit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QuaternaryApiServiceFactory : Function2<Scope, DefinitionParameters, GymService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GymService {
        val retrofitBuilder: Retrofit.Builder = scope.get<Retrofit.Builder>(Retrofit.Builder::class, null, null)
        val httpClientBuilder: OkHttpClient.Builder =
            scope.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, okHttpBuilderQualifier(), null)
        // Only this qualifier separates this service's host from the others built from the same
        // Retrofit.Builder type.
        retrofitBuilder.baseUrl(scope.get<HttpUrl>(HttpUrl::class, quaternaryUrlQualifier(), null))
        retrofitBuilder.client(httpClientBuilder.build())
        // create() returns a runtime proxy implementing GymService whose annotated methods become
        // HTTP calls.
        return retrofitBuilder
            .build()
            .create(GymService::class.java)
    }
}
