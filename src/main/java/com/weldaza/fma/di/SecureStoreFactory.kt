package com.weldaza.fma.di

import com.weldaza.fma.data.token.storage.TokenStorage
import sdk.identity.auth.token.data.local.store.access.ReadWriteStore

internal object SecureStoreFactory : Function2<h.c.c.m.c, h.c.c.j.a, ReadWriteStore> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): ReadWriteStore =
        scope.i<ReadWriteStore>(TokenStorage::class, secureStoreQualifier(), null)
}
