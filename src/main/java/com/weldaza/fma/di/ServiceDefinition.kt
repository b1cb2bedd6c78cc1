/*
 * Creates UserUpdateApi by giving the scope's Retrofit.Builder the userUpdateClient-qualified
 * OkHttp client and the base URL bound under serviceBaseUrl, then building the service.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.UserUpdateApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal object ServiceDefinition : (Scope, DefinitionParameters) -> UserUpdateApi {
    override fun invoke(scope: Scope, ph: DefinitionParameters): UserUpdateApi =
        scope.get<Retrofit.Builder>(Retrofit.Builder::class, null, null).apply {
            val clientBuilder = scope.get<OkHttpClient.Builder>(
                OkHttpClient.Builder::class, ServiceModule.userUpdateClient(), null
            )
            // Both qualifiers differ from the UserApi definition: serviceBaseUrl is used instead
            // of api, and userUpdateClient instead of defaultClient.
            baseUrl(scope.get<HttpUrl>(HttpUrl::class, ServiceModule.serviceBaseUrl(), null))
            client(clientBuilder.build())
        }.build().create(UserUpdateApi::class.java)
}
