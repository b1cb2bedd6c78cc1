package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.model2.WapLocationEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the subscriber id of each emitted location to [collector].
 */
class SubscriberIdCollector(
    private val collector: FlowCollector<Long>,
    flow: SubscriberIdFlow
) : FlowCollector<WapLocationEntity> {

    override suspend fun emit(value: WapLocationEntity) {
        collector.emit(value.siteId)
    }
}
