package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.VisitClassesApi
import h.c.c.j.a
import h.c.c.m.c
import j.u
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

internal object EngageServiceDefinition : (c, a) -> VisitClassesApi {
    override fun invoke(scope: c, ph: a): VisitClassesApi =
        scope.i<u.b>(u.b::class, null, null).apply {
            val clientBuilder = scope.i<OkHttpClient.Builder>(
                OkHttpClient.Builder::class, ServiceModule.userUpdateClient(), null
            )
            b(scope.i<HttpUrl>(HttpUrl::class, ServiceModule.api(), null))
            e(clientBuilder.build())
        }.c().b(VisitClassesApi::class.java)
}
