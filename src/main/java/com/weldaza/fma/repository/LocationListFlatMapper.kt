/*
 * Turns a single cache result into a stream of location entities for a collector. A successful
 * cache result is served from the cache, and anything else is served by the repository's network
 * call with the stored paging and sort parameters. The function shape matches a flow transform
 * block that receives a collector and one upstream value.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.f.c.params.PagedSortParam
import com.weldaza.fma.model2.WapLocationEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LocationListFlatMapper(
    private val repository: LocationRepositoryImpl,
    private val params: PagedSortParam
) : suspend (FlowCollector<List<WapLocationEntity>>, CacheResult<List<CachedWapLocation>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<WapLocationEntity>>,
        cacheResult: CacheResult<List<CachedWapLocation>>
    ) {
        // Cached data is re-emitted as is; anything else is loaded again from the remote source
        val source: Flow<List<WapLocationEntity>> = if (cacheResult is CacheResult.Success) {
            flow(CachedListFlow(cacheResult))
        } else {
            repository.getLocationListNetwork(params)
        }
        // Here emitAll suspends until the chosen source completes, so this call returns only after
        // that flow has ended.
        collector.emitAll(source)
    }
}
