package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.UserUpdateApi
import h.c.c.j.a
import h.c.c.m.c
import j.u
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal object ServiceDefinition : (c, a) -> UserUpdateApi {
    override fun invoke(scope: c, ph: a): UserUpdateApi =
        scope.i<u.b>(u.b::class, null, null).apply {
            val clientBuilder = scope.i<OkHttpClient.Builder>(
                OkHttpClient.Builder::class, ServiceModule.userUpdateClient(), null
            )
            b(scope.i<HttpUrl>(HttpUrl::class, ServiceModule.serviceBaseUrl(), null))
            e(clientBuilder.build())
        }.c().b(UserUpdateApi::class.java)
}
