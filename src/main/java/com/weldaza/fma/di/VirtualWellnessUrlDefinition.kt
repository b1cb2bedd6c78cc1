package com.weldaza.fma.di

import com.weldaza.fma.shared.remote.client.EnvironmentManager
import h.c.c.j.a
import h.c.c.m.c

internal object VirtualWellnessUrlDefinition : (c, a) -> String {
    override fun invoke(scope: c, ph: a): String =
        scope.i<EnvironmentManager>(EnvironmentManager::class, null, null).endpoint.virtualWellness
}
