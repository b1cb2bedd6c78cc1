package com.weldaza.fma.di

import com.weldaza.fma.data.token.storage.TokenStorage
import com.google.gson.Gson
import h.c.a.b.b.b

internal object TokenStorageFactory : Function2<h.c.c.m.c, h.c.c.j.a, TokenStorage> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): TokenStorage = provideJsonTokenStorage(
        context = scope.b(),
        gson = scope.i<Gson>(Gson::class, null, null),
        key = "token_key"
    )
}
