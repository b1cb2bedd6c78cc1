/*
 * Wraps a flow of pass lists so that collectors receive mapped lists. No work happens until
 * collect is called, and each upstream emission is mapped and then emitted downstream.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.PassEntity
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts a flow of [PassEntity] lists into lists of [PassAvailability.Available].
 */
class PassMappingFlow(
    private val flow: Flow<List<PassEntity>>,
) : Flow<List<PassAvailability.Available>> {

    /**
     * Each call collects the upstream again, and upstream errors or cancellation reach the caller
     * unchanged.
     */
    override suspend fun collect(collector: FlowCollector<List<PassAvailability.Available>>) {
        flow
            .collect(
                PassMappingCollector(
                    collector = collector,
                ),
            )
    }
}
