package com.weldaza.fma.di

import com.google.gson.Gson
import j.u

internal object RetrofitBuilderFactory : Function2<h.c.c.m.c, h.c.c.j.a, u.b> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): u.b {
        val converters = listOf(
            provideXmlDataAdapter(
                gson = scope.i<Gson>(Gson::class, null, null),
                logger = provideTagLogger("ErrorResult")
            ),
            provideGsonConverterFactory(scope.i<Gson>(Gson::class, null, null))
        )
        return provideRetrofitBuilder(converters)
    }
}
