/*
 * Maps the selected gym id to its location info through LocationRepository, either as a Flow that
 * follows id changes or as one suspend lookup.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.WapLocationInfoEntity
import com.weldaza.fma.data.remote.visits.LocationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class GetSelectedGymInfo(
    private val getSelectedGymId: GetSelectedGymId,
    private val repository: LocationRepository
) : FlowQuery<Unit, WapLocationInfoEntity> {

    override fun invoke(params: Unit?): Flow<WapLocationInfoEntity> {
        // flatMapLatest cancels the previous gym's lookup whenever a new id arrives.
        return getSelectedGymId().flatMapLatest { gymId ->
            repository.getLocation(gymId.toInt())
        }
    }

    suspend fun loadInfo(): WapLocationInfoEntity {
        return repository.getLocationSuspend(getSelectedGymId.currentGymId().toInt())
    }
}
