/*
 * Reads the selected gym's settings from GetSelectedGymInfo, either as a flow that maps each
 * emitted info to its settings or as one suspending load.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.LocationSettingsEntity
import com.weldaza.fma.feature.location.interactor.GetSelectedGymInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetGymSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo,
) : FlowQuery<Unit, LocationSettingsEntity> {

    suspend fun asSuspending() = getSelectedGymInfo.loadInfo().settings

    /**
     * The params argument is ignored.
     */
    override fun invoke(params: Unit?): Flow<LocationSettingsEntity> =
        getSelectedGymInfo().map { it.settings }
}
