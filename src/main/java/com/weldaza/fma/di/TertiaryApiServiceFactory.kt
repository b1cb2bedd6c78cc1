package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.SubscriberTabsApi
import j.u
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal object TertiaryApiServiceFactory : Function2<h.c.c.m.c, h.c.c.j.a, SubscriberTabsApi> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): SubscriberTabsApi {
        val retrofitBuilder: u.b = scope.i<u.b>(u.b::class, null, null)
        val httpClientBuilder: OkHttpClient.Builder =
            scope.i<OkHttpClient.Builder>(OkHttpClient.Builder::class, tertiaryBuilderQualifier(), null)
        retrofitBuilder.b(scope.i<HttpUrl>(HttpUrl::class, tertiaryUrlQualifier(), null))
        retrofitBuilder.e(httpClientBuilder.build())
        return retrofitBuilder
            .c()
            .b(SubscriberTabsApi::class.java)
    }
}
