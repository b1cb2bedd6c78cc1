package com.weldaza.fma.di

import com.weldaza.fma.shared.remote.client.EnvironmentManager
import h.c.c.j.a
import h.c.c.m.c
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object ApiBaseUrlDefinition : (c, a) -> HttpUrl {
    override fun invoke(scope: c, ph: a): HttpUrl =
        scope.i<EnvironmentManager>(EnvironmentManager::class, null, null).endpoint.api.toHttpUrl()
}
