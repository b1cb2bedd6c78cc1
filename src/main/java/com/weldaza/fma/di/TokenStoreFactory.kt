package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import h.c.a.b.b.b

internal object TokenStoreFactory : (h.c.c.m.c, h.c.c.j.a) -> AuthorizationServiceProvider {

    // Built from the Android context of the scope; the remaining parameter keeps its default
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a) = AuthorizationServiceProvider(
        context = scope.b()
    )
}
