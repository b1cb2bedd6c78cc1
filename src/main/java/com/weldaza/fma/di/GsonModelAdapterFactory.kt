package com.weldaza.fma.di

import com.weldaza.fma.asyncsupport.RestApiCaller
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser

internal object GsonModelAdapterFactory : Function2<h.c.c.m.c, h.c.c.j.a, RestApiCaller> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): RestApiCaller =
        RestApiCaller(scope.i<JsonParser>(JsonParser::class, null, null))
}
