package com.weldaza.fma.di

import h.c.c.j.a
import h.c.c.m.c
import okhttp3.OkHttpClient

internal object DefaultHttpClientBuilderDefinition : (c, a) -> OkHttpClient.Builder {
    override fun invoke(scope: c, ph: a): OkHttpClient.Builder = newOkHttpClientBuilder()
}
