package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetSelectedGymId
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.data.remote.visits.LocationRepository
import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import h.c.c.j.a
import h.c.c.m.c

/**Creates the GetSelectedLocation use case from the owner ID provider,
 * a [LocationRepository] and [GetSelectedGymId]. */
internal object LocationRepositoryDefinition : (c, a) -> GetSelectedLocation {
    override fun invoke(scope: c, ph: a): GetSelectedLocation =
        GetSelectedLocation(
            ownerIdProvider = scope.i<OwnerIdProvider>(OwnerIdProvider::class, null, null),
            repo = scope.i<LocationRepository>(LocationRepository::class, null, null),
            getSelectedGymId = scope.i<GetSelectedGymId>(GetSelectedGymId::class, null, null)
        )
}
