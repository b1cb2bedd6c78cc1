/*
 * Turns cache results into lists of domain StateEntity, passing each result on downstream. A
 * success keeps only the ProvinceEntity items before mapping them.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.mapper.toDomainList
import com.weldaza.fma.model2.StateEntity
import kotlinx.coroutines.flow.FlowCollector

class ProvincesFromCacheCollector(private val collector: FlowCollector<List<StateEntity>>) :
    FlowCollector<CacheResult<List<Any>>> {
    override suspend fun emit(value: CacheResult<List<Any>>) {
        val domainEntity = if (value is CacheResult.Success<List<Any>>) {
            value.data.filterIsInstance<com.weldaza.fma.core.data.cache.entity.ProvinceEntity>().toDomainList()
        } else {
            // Any result that is not a success sends an empty list, so the collector downstream
            // gets one list for each result from upstream.
            emptyList()
        }
        collector.emit(domainEntity)
    }
}
