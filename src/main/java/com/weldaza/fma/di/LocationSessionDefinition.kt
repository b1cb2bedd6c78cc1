package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import h.c.c.j.a
import h.c.c.m.c
import sdk.client.session.studio.StudioSelectionService

/**Creates the StudioSelectionService from the [GetSelectedLocation] and
 * [GetLocations] use cases.*/
internal object LocationSessionDefinition : (c, a) -> StudioSelectionService {
    override fun invoke(scope: c, ph: a): StudioSelectionService =
        provideLocationRepository(
            scope.i<GetSelectedLocation>(GetSelectedLocation::class, null, null),
            scope.i<GetLocations>(GetLocations::class, null, null),
        )
}
