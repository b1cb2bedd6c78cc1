/*
 * Turns cache results into lists of domain countries, passing each result on downstream. A success
 * keeps only the cache-layer CountryEntity items and maps them.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.mapper.toDomainList
import com.weldaza.fma.model2.CountryEntity
import kotlinx.coroutines.flow.FlowCollector

class CountriesFromCacheCollector(private val collector: FlowCollector<List<CountryEntity>>) :
    FlowCollector<CacheResult<List<Any>>> {
    override suspend fun emit(value: CacheResult<List<Any>>) {
        val domainEntity = if (value is CacheResult.Success<List<Any>>) {
            // Items of any other type are dropped without notice.
            value.data.filterIsInstance<com.weldaza.fma.core.data.cache.entity.CountryEntity>().toDomainList()
        } else {
            // A result that is not a success still sends an empty list, so every result produces
            // exactly one emission.
            emptyList()
        }
        collector.emit(domainEntity)
    }
}
