/*
 * Adapts a collector of CacheResult lists so that each raw list emitted upstream is classified
 * before being passed on.
 */
package com.weldaza.fma.core.data.cache

import com.weldaza.fma.core.data.cache.entity.Expirable
import kotlinx.coroutines.flow.FlowCollector

class ListCachedResultCollector<T : Expirable>(
    private val collector: FlowCollector<CacheResult<List<T>>>,
    flow: CachedResultListFlow<T>,
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        collector.emit(value.asCachedResultList())
    }
}
