/*
 * Wraps a flow of pass lists and re-emits each list as availability entries, all marked active.
 * Collecting this flow collects the source through an adapter collector that maps each emitted
 * list and forwards it downstream, so nothing runs until collection.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.presentation.PassAvailability
import com.weldaza.fma.model2.PassEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivePassesFlow(
    private val flow: Flow<List<PassEntity>>
) : Flow<List<PassAvailability>> {
    override suspend fun collect(collector: FlowCollector<List<PassAvailability>>) {
        flow.collect(ActivePassesCollector(collector))
    }

    class ActivePassesCollector(
        private val collector: FlowCollector<List<PassAvailability>>,
    ) : FlowCollector<List<PassEntity>> {
        override suspend fun emit(value: List<PassEntity>) {
            // No passes yield a single "not available" entry
            val collection = if (value.isEmpty()) {
                listOf(PassAvailability.NotAvailable(active = true))
            } else {
                // Each pass becomes one Available entry in the same order, so two passes give two
                // entries.
                value.map { PassAvailability.Available(active = true, passEntity = it) }
            }
            collector.emit(collection)
        }
    }
}
