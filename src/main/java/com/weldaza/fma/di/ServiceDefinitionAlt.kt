/*
 * Builds RemoteApi from the scope's Retrofit.Builder, pairing the userUpdateClient OkHttp builder
 * with the HttpUrl bound under the api qualifier.
 */
package com.weldaza.fma.di

import com.weldaza.fma.shared.remote.client.RemoteApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal object ServiceDefinitionAlt : (Scope, DefinitionParameters) -> RemoteApi {
    override fun invoke(scope: Scope, ph: DefinitionParameters): RemoteApi =
        scope.get<Retrofit.Builder>(Retrofit.Builder::class, null, null).apply {
            val clientBuilder = scope.get<OkHttpClient.Builder>(
                OkHttpClient.Builder::class, ServiceModule.userUpdateClient(), null
            )
            // The qualifiers are mixed: RemoteApi uses the base URL that UserApi uses and the
            // client configuration that UserUpdateApi uses, so changing either binding also
            // changes RemoteApi.
            baseUrl(scope.get<HttpUrl>(HttpUrl::class, ServiceModule.api(), null))
            client(clientBuilder.build())
        }.build().create(RemoteApi::class.java)
}
