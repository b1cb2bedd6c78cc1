package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import h.c.c.j.a
import h.c.c.m.c
import okhttp3.OkHttpClient

internal object HttpClientBuilderDefinition : (c, a) -> OkHttpClient.Builder {
    override fun invoke(scope: c, ph: a): OkHttpClient.Builder =
        provideOkHttpClientBuilder(
            connectivityChecker = scope.i<ConnectivityChecker>(ConnectivityChecker::class, null, null)
        )
}
