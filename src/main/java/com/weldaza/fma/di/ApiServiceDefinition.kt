package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.UserApi
import h.c.c.j.a
import h.c.c.m.c
import j.u
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal object ApiServiceDefinition : (c, a) -> UserApi {
    override fun invoke(scope: c, ph: a): UserApi =
        scope.i<u.b>(u.b::class, null, null).apply {
            val clientBuilder = scope.i<OkHttpClient.Builder>(
                OkHttpClient.Builder::class, ServiceModule.defaultClient(), null
            )
            b(scope.i<HttpUrl>(HttpUrl::class, ServiceModule.api(), null))
            e(clientBuilder.build())
        }.c().b(UserApi::class.java)
}
