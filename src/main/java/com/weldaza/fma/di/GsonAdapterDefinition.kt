package com.weldaza.fma.di

import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.google.gson.Gson
import h.c.c.j.a
import h.c.c.m.c

internal object GsonAdapterDefinition : (c, a) -> JsonParser {
    override fun invoke(scope: c, ph: a): JsonParser =
        provideGsonAdapterFactory(scope.i<Gson>(Gson::class, null, null))
}
