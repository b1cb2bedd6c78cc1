/*
 * Each collect of this flow collects the locations flow once, passing every location through a
 * SubscriberIdCollector to the downstream collector.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.model2.WapLocationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The subscriber ids of the locations [flow] emits.
 */
class SubscriberIdFlow(private val flow: Flow<WapLocationEntity>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        flow.collect(SubscriberIdCollector(collector, this))
    }
}
