/*
 * Wraps a flow of cache results as a flow of domain country lists. Each collect subscribes to the
 * upstream flow again and converts values through CountriesFromCacheCollector.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.model2.CountryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountriesFromCacheFlow(
    private val upstream: Flow<CacheResult<List<Any>>>
) : Flow<List<CountryEntity>> {
    override suspend fun collect(collector: FlowCollector<List<CountryEntity>>) {
        upstream.collect(CountriesFromCacheCollector(collector))
    }
}
