/*
 * Presents a flow of cache results as a flow of state lists. Each collect subscribes to upstream
 * anew and converts values through ProvincesFromCacheCollector.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.model2.StateEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProvincesFromCacheFlow(private val upstream: Flow<CacheResult<List<Any>>>) : Flow<List<StateEntity>> {
    override suspend fun collect(collector: FlowCollector<List<StateEntity>>) {
        upstream.collect(ProvincesFromCacheCollector(collector))
    }
}
