package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.weldaza.fma.appointment.remote.EndpointProviderImpl

internal object EnvironmentConfigFactory : Function2<h.c.c.m.c, h.c.c.j.a, ConnectConfigProvider> {
    override fun invoke(scope: h.c.c.m.c, params: h.c.c.j.a): ConnectConfigProvider {
        return EndpointProviderImpl()
    }
}
