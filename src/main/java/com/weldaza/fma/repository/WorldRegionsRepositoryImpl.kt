/*
 * Serves country and province lists by combining a remote service with local DAO caches, with the
 * ConnectionState argument choosing the path. EmptyState reads only the cache. LoadingState clears
 * the cached rows and refetches before answering. FlaggedState answers straight from the network,
 * and its value decides whether the result is stored. Null prefers the cache and falls back to the
 * network when the cache is empty. Every network fetch goes through getCountriesFromNetwork or
 * getProvincesFromNetwork, which sort the result and write it to the cache unless told to skip.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.CountryDao
import com.weldaza.fma.core.data.cache.ProvinceDao
import com.weldaza.fma.core.data.cache.asCachedResultList
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.core.data.cache.mapper.toDomainList
import com.weldaza.fma.core.data.cache.param.FindCountriesCacheParam
import com.weldaza.fma.core.data.cache.param.FindProvincesCacheParam
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.appointment.remote.WorldRegionService
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.f.c.params.FindCountriesParam
import com.weldaza.fma.f.c.params.FindProvincesParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.CountryProvinceService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * Keeps no state of its own; the two DAOs are the shared cache that the network helpers write and
 * the cache readers read.
 */
class WorldRegionsRepositoryImpl(
    private val remoteService: WorldRegionService,
    private val countryCacheService: CountryDao,
    private val provinceCacheService: ProvinceDao
) : CountryProvinceService {
    override fun getCountries(
        param: FindCountriesParam,
        source: ConnectionState?
    ): Flow<List<CountryEntity>> = when (source) {
        is ConnectionState.EmptyState    -> cachedCountries(param.toCache())
        is ConnectionState.LoadingState  -> flow {
            // Deleting first means the cache flow collected below starts from rows written by the
            // fetch that follows, not from older ones.
            countryCacheService.deleteAllCountries()
            // The returned list is discarded here; it reaches the collector only through the
            // cache, because this call inserts it there.
            getCountriesFromNetwork(param)
            cachedCountries(param.toCache()).collect(ListFlowCollector(this))
        }
        is ConnectionState.FlaggedState -> flow {
            // source.value is passed as skipCache, so true returns the fresh list without touching
            // the cache, while false also stores it; the flow emits that single list and
            // completes.
            emit(getCountriesFromNetwork(param, source.value))
        }
        // Observe the cache and fetch from the network whenever it is empty
        null -> cachedCountries(param.toCache()).distinctUntilChanged().onEach {
            // onEach runs this fetch before passing the value on and does not filter, so an empty
            // list is still emitted downstream once the fetch finishes.
            if (it.isEmpty()) {
                getCountriesFromNetwork(param)
            }
        }
    }

    override fun getProvinces(
        param: FindProvincesParam,
        source: ConnectionState?
    ): Flow<List<StateEntity>> = when (source) {
        ConnectionState.EmptyState    -> cachedProvinces(param.toCache())
        is ConnectionState.FlaggedState -> flow {
            emit(getProvincesFromNetwork(param, source.value))
        }
        ConnectionState.LoadingState  -> flow {
            // Same sequence as the LoadingState branch of getCountries, except the cache is
            // observed per country and collected through ListPassThroughCollector.
            provinceCacheService.deleteAllProvinces()
            getProvincesFromNetwork(param)
            cachedProvinces(param.toCache()).collect(ListPassThroughCollector(this))
        }
        // Observe the cache and fetch from the network whenever it is empty
        null -> cachedProvinces(param.toCache()).distinctUntilChanged().onEach {
            if (it.isEmpty()) {
                getProvincesFromNetwork(param)
            }
        }
    }

    override suspend fun getCountriesSuspend(
        params: FindCountriesParam,
        connectionStatus: ConnectionState?
    ): List<CountryEntity> = when (connectionStatus) {
        ConnectionState.EmptyState    ->  {
            getCountriesFromCacheSuspend(params.toCache())
        }
        is ConnectionState.FlaggedState -> {
            getCountriesFromNetwork(params, connectionStatus.value)
        }
        ConnectionState.LoadingState  -> {
            // Unlike the Flow version, the answer here is the network list itself, not a reread of
            // the cache.
            countryCacheService.deleteAllCountries()
            getCountriesFromNetwork(params)
        }
        null                          -> {
            // An empty cache, including one just cleared as Expired, falls through to the network,
            // whose list is both stored and returned.
            getCountriesFromCacheSuspend(params.toCache()).takeIf { it.isNotEmpty() }
                ?: getCountriesFromNetwork(params)
        }
    }

    override suspend fun getProvincesSuspend(
        params: FindProvincesParam,
        connectionStatus: ConnectionState?
    ): List<StateEntity> = when (connectionStatus) {
        ConnectionState.EmptyState    -> {
            getProvincesFromCacheSuspend(params.toCache())
        }
        is ConnectionState.FlaggedState -> {
            getProvincesFromNetwork(params, connectionStatus.value)
        }
        ConnectionState.LoadingState  -> {
            provinceCacheService.deleteAllProvinces()
            getProvincesFromNetwork(params)
        }
        null                          -> {
            getProvincesFromCacheSuspend(params.toCache()).takeIf { it.isNotEmpty() }
                ?: getProvincesFromNetwork(params)
        }
    }

    private fun cachedCountries(params: FindCountriesCacheParam): Flow<List<CountryEntity>> =
        CountriesFromCacheFlow(countryCacheService.observeCountries(params.sortOrder).asCachedResultFlowList())

    /**
     * Only provinces of params.country are observed, in params.sortOrder.
     */
    private fun cachedProvinces(params: FindProvincesCacheParam): Flow<List<StateEntity>> =
        ProvincesFromCacheFlow(
            provinceCacheService.observeProvincesByCountry(params.country, params.sortOrder)
                .asCachedResultFlowList()
        )

    private suspend fun getCountriesFromCacheSuspend(params: FindCountriesCacheParam): List<CountryEntity> {
        val countries = when (val cacheResult = countryCacheService.getCountries(params.sortOrder).asCachedResultList()) {
            is CacheResult.Success -> cacheResult.data
            CacheResult.Missing -> emptyList()
            // An invalid cache is cleared and treated as empty
            CacheResult.Expired -> {
                countryCacheService.deleteAllCountries()
                emptyList()
            }
        }
        // Each branch yields a cache-level list that is mapped to domain entities here; an empty
        // list stays empty.
        return countries.toDomainList()
    }

    /**
     * Fetches the full country list, maps it to domain entities and orders it by params.comparator
     * through sortedWithOptional; also hands back the list itself, so callers receive it whether
     * or not it is cached.
     */
    private suspend fun getCountriesFromNetwork(
        params: FindCountriesParam,
        skipCache: Boolean = false
    ) =
        remoteService.getCountries().toDomain().sortedWithOptional(params.comparator)
            .also { countries ->
                if (skipCache) {
                    // Skips only the insert; the sorted list is still returned.
                    return@also
                }
                countryCacheService.insertCountries(countries)
            }

    private suspend fun getProvincesFromCacheSuspend(params: FindProvincesCacheParam): List<StateEntity> {
        val provinces = when (
            val cacheResult = provinceCacheService.getProvincesByCountry(params.country, params.sortOrder)
                .asCachedResultList()
        ) {
            is CacheResult.Success -> cacheResult.data
            CacheResult.Missing -> emptyList()
            // An invalid cache is cleared and treated as empty
            CacheResult.Expired -> {
                // Clears every cached province, not only those of params.country, so an expired
                // read for one country empties the province cache for all countries.
                provinceCacheService.deleteAllProvinces()
                emptyList()
            }
        }
        return provinces.toDomainList()
    }

    private suspend fun getProvincesFromNetwork(params: FindProvincesParam, skipCache: Boolean = false) =
        remoteService.getProvinces(params.country.id).toDomain(params.country.id)
            .sortedWithOptional(params.comparator).also { provinces ->
                if (skipCache) {
                    return@also
                }
                // Stored in the same sorted order the caller receives.
                provinceCacheService.saveProvinces(
                    provinces
                )
            }

}
