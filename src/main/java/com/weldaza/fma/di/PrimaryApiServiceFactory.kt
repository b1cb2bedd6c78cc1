/*
 * Creates the UserApi2 Retrofit service. It takes the Retrofit.Builder and the
 * OkHttpClient.Builder under okHttpBuilderQualifier, points the builder at the URL under
 * primaryUrlQualifier, attaches a newly built client and generates the interface.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.UserApi2
import retrofit2.Retrofit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrimaryApiServiceFactory : Function2<Scope, DefinitionParameters, UserApi2> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserApi2 {
        val retrofitBuilder: Retrofit.Builder = scope.get<Retrofit.Builder>(Retrofit.Builder::class, null, null)
        val httpClientBuilder: OkHttpClient.Builder =
            scope.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, okHttpBuilderQualifier(), null)
        // Retrofit.Builder is mutable, so if the injected builder is shared, this overwrites any
        // base URL another factory set on it.
        retrofitBuilder.baseUrl(scope.get<HttpUrl>(HttpUrl::class, primaryUrlQualifier(), null))
        retrofitBuilder.client(httpClientBuilder.build())
        // Retrofit.build() throws if no base URL was set, so baseUrl must be applied before this
        // call.
        return retrofitBuilder
            .build()
            .create(UserApi2::class.java)
    }
}
