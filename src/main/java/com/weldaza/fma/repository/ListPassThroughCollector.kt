package com.weldaza.fma.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pass-through collector that simply converts the type of the value.
 */
class ListPassThroughCollector<T>(private val collector: FlowCollector<List<T>>) : FlowCollector<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) = collector.emit(value as List<T>)
}
