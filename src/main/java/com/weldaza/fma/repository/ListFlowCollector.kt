package com.weldaza.fma.repository

import kotlinx.coroutines.flow.FlowCollector

class ListFlowCollector(private val collector: FlowCollector<List<Any>>) : FlowCollector<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) = collector.emit(value as List<Any>)
}
