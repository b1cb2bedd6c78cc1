/*
 * Emits location info for one location id for each upstream cache value, with the cached record
 * mapped to domain form on a hit.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.LocationInfoWithSettings
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.model2.WapLocationInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class LocationOwnerFlow(
    private val flow: Flow<Any?>,
    private val repository: LocationRepositoryImpl,
    private val locationId: Int
) : Flow<WapLocationInfoEntity> {
    override suspend fun collect(collector: FlowCollector<WapLocationInfoEntity>) {
        flow.collect { cache ->
            val info = if (cache is CacheResult.Success<*>) {
                // Location info were found in the cache
                (cache.data as LocationInfoWithSettings).toDomain()
            } else {
                // Any non-success value, null included, falls back to the repository's network
                // lookup for the stored id, so the collector gets one item per upstream value
                // either way.
                repository.getLocationNetwork(locationId)
            }
            collector.emit(info)
        }
    }
}
