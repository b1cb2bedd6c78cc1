/*
 * Maps the owner's location list into a flow of LocationMode values, emitting a new mode each time
 * the repository flow emits a list.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.f.c.params.PagedSortParam
import com.weldaza.fma.data.remote.visits.LocationRepository
import com.weldaza.fma.feature.navigation.locationmode.LocationMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLocationMode(
    private val getOwnerId: OwnerIdProvider,
    private val locationRepository: LocationRepository,
) : FlowQuery<Unit, LocationMode> {
    override fun invoke(params: Unit?): Flow<LocationMode> {
        // The owner id is read once, when invoke builds the flow, not again on each collection.
        val ownerId = getOwnerId().toInt()
        return locationRepository.getLocationList(PagedSortParam(ownerId)).map {
            // Only exactly one location counts as single; an empty list or two or more locations
            // give false.
            LocationMode(isSingleLocation = it.size == 1)
        }
    }
}
