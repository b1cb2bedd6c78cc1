package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import com.weldaza.fma.appointment.remote.ServiceHelperImpl
import h.c.a.b.b.b

internal object ServiceHelperFactory : Function2<h.c.c.m.c, h.c.c.j.a, ConnectivityChecker> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): ConnectivityChecker {
        return ServiceHelperImpl(
            context = scope.b()
        )
    }
}
