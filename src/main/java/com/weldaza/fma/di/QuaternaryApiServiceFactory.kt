package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.GymService
import j.u
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal object QuaternaryApiServiceFactory : Function2<h.c.c.m.c, h.c.c.j.a, GymService> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): GymService {
        val retrofitBuilder: u.b = scope.i<u.b>(u.b::class, null, null)
        val httpClientBuilder: OkHttpClient.Builder =
            scope.i<OkHttpClient.Builder>(OkHttpClient.Builder::class, okHttpBuilderQualifier(), null)
        retrofitBuilder.b(scope.i<HttpUrl>(HttpUrl::class, quaternaryUrlQualifier(), null))
        retrofitBuilder.e(httpClientBuilder.build())
        return retrofitBuilder
            .c()
            .b(GymService::class.java)
    }
}
