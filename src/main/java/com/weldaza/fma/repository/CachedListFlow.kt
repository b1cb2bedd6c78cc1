package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.f.c.mapping.CacheEntityMapper
import com.weldaza.fma.model2.WapLocationInfoEntity
import kotlinx.coroutines.flow.FlowCollector

internal class CachedListFlow(private val cacheResult: CacheResult<*>) :
    suspend (FlowCollector<List<WapLocationInfoEntity>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<WapLocationInfoEntity>>) {
        val locations = ((cacheResult as CacheResult.Success<*>).data as Iterable<CachedWapLocation>)
            .map { entity -> CacheEntityMapper.toCacheEntityDomain(entity) }
        collector.emit(locations)
    }
}
