/*
 * Assembles GetSelectedLocation from three dependencies pulled from the same scope, each resolved
 * by type alone with no qualifier or parameters.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetSelectedGymId
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.data.remote.visits.LocationRepository
import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**Creates the GetSelectedLocation use case from the owner ID provider,
 * a [LocationRepository] and [GetSelectedGymId]. */
internal object LocationRepositoryDefinition : (Scope, DefinitionParameters) -> GetSelectedLocation {
    /**
     * The named arguments map OwnerIdProvider onto getOwnerId. All three lookups run on each
     * invocation, and if any binding is missing Koin throws before the use case is constructed.
     */
    override fun invoke(scope: Scope, ph: DefinitionParameters): GetSelectedLocation =
        GetSelectedLocation(
            getOwnerId = scope.get<OwnerIdProvider>(OwnerIdProvider::class, null, null),
            locationRepository = scope.get<LocationRepository>(LocationRepository::class, null, null),
            getSelectedGymId = scope.get<GetSelectedGymId>(GetSelectedGymId::class, null, null)
        )
}
