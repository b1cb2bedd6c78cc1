/*
 * Decides for each cache value where global settings come from: a hit is mapped and wrapped in a
 * one-item flow, and anything else falls back to the repository's network flow for the owner.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedWapGlobalSettings
import com.weldaza.fma.f.c.mapping.toSettingsDomain
import com.weldaza.fma.model2.GlobalSettingsEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class GlobalSettingsFlatMapLambda(private val repository: LocationRepositoryImpl, private val ownerId: Int) :
    suspend (FlowCollector<GlobalSettingsEntity>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GlobalSettingsEntity>, cache: Any?) {
        val settings = if (cache is CacheResult.Success<*>) {
            // Global Settings were found in the cache
            flow {
                emit((cache.data as CachedWapGlobalSettings).toSettingsDomain())
            }
        } else {
            repository.getGlobalSettingsNetwork(ownerId)
        }

        // Both branches become flows, so one collect forwards every emission to the downstream
        // collector.
        settings.collect(collector)
    }

}
