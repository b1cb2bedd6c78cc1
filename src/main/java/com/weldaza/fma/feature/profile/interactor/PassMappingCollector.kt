/*
 * Adapts a downstream collector so that each list of passes it receives is passed on as a list of
 * available-pass wrappers.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.PassEntity
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import kotlinx.coroutines.flow.FlowCollector

class PassMappingCollector(
    private val collector: FlowCollector<List<PassAvailability.Available>>,
) : FlowCollector<List<PassEntity>> {

    /**
     * Maps each element in order and passes false as the first argument; an empty list emits an
     * empty list downstream.
     */
    override suspend fun emit(value: List<PassEntity>) = collector.emit(
        value.map { pass ->
            PassAvailability.Available(
                false,
                pass,
            )
        },
    )
}
