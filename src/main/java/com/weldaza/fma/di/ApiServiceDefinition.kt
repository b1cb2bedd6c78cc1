/*
 * Creates the UserApi Retrofit service by taking the scope's Retrofit.Builder, giving it a base
 * URL and an OkHttp client that are both resolved under ServiceModule qualifiers, then building
 * the interface.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.UserApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal object ApiServiceDefinition : (Scope, DefinitionParameters) -> UserApi {
    override fun invoke(scope: Scope, ph: DefinitionParameters): UserApi =
        scope.get<Retrofit.Builder>(Retrofit.Builder::class, null, null).apply {
            // The OkHttpClient.Builder bound to the defaultClient qualifier is built right here,
            // so its interceptors and settings must be complete by then.
            val clientBuilder = scope.get<OkHttpClient.Builder>(
                OkHttpClient.Builder::class, ServiceModule.defaultClient(), null
            )
            baseUrl(scope.get<HttpUrl>(HttpUrl::class, ServiceModule.api(), null))
            client(clientBuilder.build())
        }.build().create(UserApi::class.java)
}
