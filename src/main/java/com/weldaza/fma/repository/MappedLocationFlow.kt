/*
 * Adapts a flow of cache results into a flow of location entity lists, converting each cached item
 * to its domain form. Every upstream value produces exactly one downstream list, in order, and
 * each collection collects the upstream again.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.model2.WapLocationEntity
import com.weldaza.fma.f.c.mapping.toCacheEntityDomain
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(InternalCoroutinesApi::class)
class MappedLocationFlow(
    private val upstream: Flow<CacheResult<List<CachedWapLocation>>>
) : Flow<List<WapLocationEntity>> {

    override suspend fun collect(collector: FlowCollector<List<WapLocationEntity>>) {
        // The downstream collector is wrapped, so mapping runs inline as upstream emits, with no
        // buffering between the two.
        upstream.collect(object : FlowCollector<CacheResult<List<CachedWapLocation>>> {
            override suspend fun emit(value: CacheResult<List<CachedWapLocation>>) {
                // Anything but a cached success is emitted as an empty list
                val locations = if (value is CacheResult.Success) {
                    // Items are converted one by one and order is kept, so an empty cached list
                    // yields an empty result.
                    value.data.map { it.toCacheEntityDomain() }
                } else {
                    emptyList()
                }
                collector.emit(locations)
            }
        })
    }
}
