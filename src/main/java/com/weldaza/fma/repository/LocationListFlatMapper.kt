package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.f.c.params.PagedSortParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LocationListFlatMapper(
    private val repository: LocationRepositoryImpl,
    private val params: PagedSortParam
) : suspend (FlowCollector<CacheResult<List<CachedWapLocation>>>, CacheResult<List<CachedWapLocation>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<CacheResult<List<CachedWapLocation>>>,
        cacheResult: CacheResult<List<CachedWapLocation>>
    ) {
        // Cached data is re-emitted as is; anything else is loaded again from the remote source
        val source: Flow<CacheResult<List<CachedWapLocation>>> = if (cacheResult is CacheResult.Success) {
            flow(CachedListFlow(cacheResult))
        } else {
            repository.loadRemoteLocationList(params)
        }
        collector.emitAll(source)
    }
}
