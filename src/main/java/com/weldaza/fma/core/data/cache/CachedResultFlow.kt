package com.weldaza.fma.core.data.cache

import com.weldaza.fma.core.data.cache.entity.Expirable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each entry the upstream cache flow gives as a [CacheResult].
 */
class CachedResultFlow<T : Expirable>(private val upstream: Flow<T?>) : Flow<CacheResult<T>> {
    override suspend fun collect(collector: FlowCollector<CacheResult<T>>) {
        upstream.collect(SingleCachedResultCollector(collector, this))
    }
}
