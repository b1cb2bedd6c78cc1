/*
 * Picks the selected location from the owner's location list by matching each entry's id against
 * the selected gym id, with the owner id passed as the page of PagedSortParam. invoke re-runs the
 * match on every change, while findSelected matches once.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.data.owner.provider.OwnerIdProvider
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.WapLocationEntity
import com.weldaza.fma.f.c.params.PagedSortParam
import com.weldaza.fma.data.remote.visits.LocationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetSelectedLocation(
    private val getOwnerId: OwnerIdProvider,
    private val locationRepository: LocationRepository,
    private val getSelectedGymId: GetSelectedGymId
) : FlowQuery<Unit, WapLocationEntity> {

    override fun invoke(params: Unit?): Flow<WapLocationEntity> {
        // combine emits only after both the id and the list have emitted once, then again on each
        // later emission of either.
        return combine(
            getSelectedGymId(),
            locationRepository.getLocationList(
                PagedSortParam(
                    page = getOwnerId().toInt()
                )
            )
        ) { selectedGymId, locations ->
            // Falls back to the first location when none matches the selected gym.
            locations.firstOrNull { it.id == selectedGymId } ?: locations.first()
        }
    }

    suspend fun findSelected(): WapLocationEntity {
        val selectedGymId = getSelectedGymId.currentGymId()
        val locations = locationRepository.getLocationListSuspend(
            PagedSortParam(
                page = getOwnerId().toInt()
            )
        )
        // If the list is empty, first() throws NoSuchElementException, and the Flow in invoke
        // fails the same way.
        return locations.firstOrNull { it.id == selectedGymId } ?: locations.first()
    }
}
