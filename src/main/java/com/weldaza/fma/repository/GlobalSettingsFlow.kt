/*
 * Adapts an upstream cache flow into a flow of global settings, mapping each cached success to the
 * domain type and emitting it downstream.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings
import com.weldaza.fma.f.c.mapping.toSettingsDomain
import com.weldaza.fma.model2.GlobalSettingsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class GlobalSettingsFlow(private val flow: Flow<Any?>) : Flow<GlobalSettingsEntity> {
    override suspend fun collect(collector: FlowCollector<GlobalSettingsEntity>) {
        flow.collect {cache ->
            if (cache !is CacheResult.Success<*>){
                throw IllegalStateException("Global Settings not found in cache")
            }
            val settings = (cache.data as CachedWapGlobalSettings).toSettingsDomain()
            collector.emit(settings)
        }
    }
}
