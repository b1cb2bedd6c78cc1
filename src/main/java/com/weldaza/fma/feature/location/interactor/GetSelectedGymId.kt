/*
 * Reads the selected gym id from a LongSetting, either as an observed Flow or as its current
 * value.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.core.feature.settings.domain.LongSetting
import com.weldaza.fma.model2.FlowQuery
import kotlinx.coroutines.flow.Flow

/**
 * GetSelectedGymId
 *
 * Use case for getting the currently selected gym.
 *
 */
class GetSelectedGymId(private val gymIdStorage: LongSetting) :
    FlowQuery<Unit, Long> {

    override fun invoke(params: Unit?): Flow<Long> {
        return gymIdStorage.observeValue()
    }

    /**
     * Synchronous snapshot, so later changes to the setting are not seen.
     */
    fun currentGymId() = gymIdStorage.value
}
