package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import h.c.c.j.a
import h.c.c.m.c

/**Creates the GetSelectedLocationSubscriberId use case on top of [GetSelectedLocation]. */
internal object LocationUseCaseDefinition : (c, a) -> GetSelectedLocationSubscriberId {
    override fun invoke(scope: c, ph: a): GetSelectedLocationSubscriberId =
        GetSelectedLocationSubscriberId(scope.i<GetSelectedLocation>(GetSelectedLocation::class, null, null))
}
