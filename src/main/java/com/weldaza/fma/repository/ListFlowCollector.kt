/*
 * Passes each value downstream cast to List<T>. The element types are not checked at runtime.
 */
package com.weldaza.fma.repository

import kotlinx.coroutines.flow.FlowCollector

class ListFlowCollector<T>(private val collector: FlowCollector<List<T>>) : FlowCollector<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) = collector.emit(value as List<T>)
}
