/*
 * Wraps an upstream cache flow and converts each cached location-with-settings record into a
 * domain location info, emitting one result per upstream value.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.LocationInfoWithSettings
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.model2.WapLocationInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class LocationFlow(private val flow: Flow<Any?>) : Flow<WapLocationInfoEntity> {
    override suspend fun collect(collector: FlowCollector<WapLocationInfoEntity>) {
        flow.collect { cache ->
            if (cache !is CacheResult.Success<*>) {
                throw IllegalStateException("Location info not available in cache")
            }
            // Location info were found in the cache
            val info = (cache.data as LocationInfoWithSettings).toDomain()
            collector.emit(info)
        }
    }
}
