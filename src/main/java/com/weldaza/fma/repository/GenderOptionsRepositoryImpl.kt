/*
 * Supplies gender options for a site, choosing between a local DAO cache and a remote list-item
 * source based on the given connection state. fetchItems routes each state: EmptyState reads only
 * the cache, LoadingState and FlaggedState go to the network, and a null state tries the cache
 * first. Cache reads are sorted into CacheResult values. Network results are mapped to domain
 * entities and written back to the cache unless skipping is requested.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.GenderOptionsDao
import com.weldaza.fma.core.data.cache.entity.GenderOptionEntity as CachedGenderOptionEntity
import com.weldaza.fma.core.data.cache.entity.isAnyStale
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.remote.client.ListItemDataSource
import com.weldaza.fma.domainmapping.toRemote
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.f.c.params.FindGenderOptionsParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.ItemProvider

class GenderOptionsRepositoryImpl(
    private val remoteService: ListItemDataSource,
    private val cacheService: GenderOptionsDao
) : ItemProvider {
    override suspend fun fetchItems(
        params: FindGenderOptionsParam,
        connectionState: ConnectionState?
    ): List<GenderOptionEntity> = when (connectionState) {
        is ConnectionState.EmptyState -> when (val cached = getGenderOptionsCached(params)) {
            is CacheResult.Success -> cached.data.map { it.toDomain() }
            else -> emptyList()
        }
        is ConnectionState.LoadingState -> getGenderOptionsNetwork(params, skipCache = false)
        is ConnectionState.FlaggedState -> getGenderOptionsNetwork(
            params,
            skipCache = connectionState.value
        )
        // Without a state, cached data is preferred and the network is the fallback
        null -> when (val cached = getGenderOptionsCached(params)) {
            is CacheResult.Success -> cached.data.map { it.toDomain() }
            else -> getGenderOptionsNetwork(params, skipCache = false)
        }
    }

    private suspend fun getGenderOptionsCached(params: FindGenderOptionsParam): CacheResult<List<CachedGenderOptionEntity>> {
        val cacheParams = params.toCache()
        val cachedValue = cacheService.queryGenderOptions(
            cacheParams.siteId,
            cacheParams.sortOrder
        )

        // Null is checked first, then staleness, then emptiness, so both a null and an empty
        // non-stale result count as Missing.
        return when {
            cachedValue == null -> CacheResult.Missing
            isAnyStale(cachedValue) -> CacheResult.Expired
            cachedValue.isEmpty() -> CacheResult.Missing
            else -> CacheResult.Success(cachedValue)
        }
    }

    private suspend fun getGenderOptionsNetwork(
        params: FindGenderOptionsParam,
        skipCache: Boolean
    ): List<GenderOptionEntity> {
        val result = remoteService.findListItems(params.toRemote())
            .map { it.toDomain(params.siteId) }

        // The list saved here is the mapped domain result, built with params.siteId, and it is the
        // same list that is returned.
        if (!skipCache) {
            cacheService.saveGenderOptions(result)
        }

        return result
    }
}
