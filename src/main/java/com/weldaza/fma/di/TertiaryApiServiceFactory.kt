/*
 * Creates the SubscriberTabsApi Retrofit service from the Retrofit.Builder and its own URL under
 * tertiaryUrlQualifier. Unlike its sibling factories, it takes the OkHttp builder bound to
 * tertiaryBuilderQualifier.
 */
package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.SubscriberTabsApi
import retrofit2.Retrofit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TertiaryApiServiceFactory : Function2<Scope, DefinitionParameters, SubscriberTabsApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SubscriberTabsApi {
        val retrofitBuilder: Retrofit.Builder = scope.get<Retrofit.Builder>(Retrofit.Builder::class, null, null)
        // This qualifier differs from okHttpBuilderQualifier used by the other service factories,
        // so this service gets whatever client setup is registered under it.
        val httpClientBuilder: OkHttpClient.Builder =
            scope.get<OkHttpClient.Builder>(OkHttpClient.Builder::class, tertiaryBuilderQualifier(), null)
        retrofitBuilder.baseUrl(scope.get<HttpUrl>(HttpUrl::class, tertiaryUrlQualifier(), null))
        retrofitBuilder.client(httpClientBuilder.build())
        // build() fails without a base URL, which the preceding baseUrl call supplies.
        return retrofitBuilder
            .build()
            .create(SubscriberTabsApi::class.java)
    }
}
