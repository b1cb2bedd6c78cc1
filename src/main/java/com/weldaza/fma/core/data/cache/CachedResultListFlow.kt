package com.weldaza.fma.core.data.cache

import com.weldaza.fma.core.data.cache.entity.Expirable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits each list the upstream cache flow gives as a [CacheResult].
 */
class CachedResultListFlow<T : Expirable>(private val upstream: Flow<List<T>>) : Flow<CacheResult<List<T>>> {
    override suspend fun collect(collector: FlowCollector<CacheResult<List<T>>>) {
        upstream.collect(ListCachedResultCollector(collector, this))
    }
}
