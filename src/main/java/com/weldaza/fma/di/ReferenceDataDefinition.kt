package com.weldaza.fma.di

import com.weldaza.fma.shared.remote.client.EnvironmentManager
import h.c.c.j.a
import h.c.c.m.c

/**Provides the reference data endpoint from the EnvironmentManager's endpoint.*/
internal object ReferenceDataDefinition : (c, a) -> String {
    override fun invoke(scope: c, ph: a): String =
        scope.i<EnvironmentManager>(EnvironmentManager::class, null, null).endpoint.referenceData
}
