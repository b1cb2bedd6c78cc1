package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object UserGatewayUrlFactory : Function2<h.c.c.m.c, h.c.c.j.a, HttpUrl> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): HttpUrl {
        return scope.i<ConnectConfigProvider>(ConnectConfigProvider::class, null, null).config.userGateway.toHttpUrl()
    }
}
