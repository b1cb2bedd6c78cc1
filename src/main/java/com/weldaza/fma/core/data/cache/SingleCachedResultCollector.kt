/*
 * Adapts a collector of CacheResult values so that each nullable row emitted upstream is
 * classified before being passed on.
 */
package com.weldaza.fma.core.data.cache

import com.weldaza.fma.core.data.cache.entity.Expirable
import kotlinx.coroutines.flow.FlowCollector

class SingleCachedResultCollector<T : Expirable>(
    private val collector: FlowCollector<CacheResult<T>>,
    flow: CachedResultFlow<T>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        collector.emit(value.asCachedResult())
    }
}
