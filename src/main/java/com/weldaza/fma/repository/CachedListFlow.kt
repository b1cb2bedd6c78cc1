/*
 * Works as a flow-builder block that maps a cached location list to domain entities and emits it
 * once.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.f.c.mapping.toCacheEntityDomain
import com.weldaza.fma.model2.WapLocationEntity
import kotlinx.coroutines.flow.FlowCollector

internal class CachedListFlow(private val cacheResult: CacheResult<*>) :
    suspend (FlowCollector<List<WapLocationEntity>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<WapLocationEntity>>) {
        // The result must be a success holding cached locations; anything else throws
        // ClassCastException here.
        val locations = ((cacheResult as CacheResult.Success<*>).data as Iterable<CachedWapLocation>)
            .map { entity -> entity.toCacheEntityDomain() }
        collector.emit(locations)
    }
}
