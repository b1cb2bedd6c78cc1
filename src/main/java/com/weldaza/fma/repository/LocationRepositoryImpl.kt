/*
 * Serves gym location lists, single location details and global settings from local DAOs or the
 * remote GymService, choosing the source by a nullable ConnectionState. A null state reads the
 * cache first and otherwise uses the network. EmptyState reads only the cache. LoadingState
 * fetches from the network and stores the result. FlaggedState also fetches from the network, and
 * its value is passed on as the skip-cache switch. Locations come as suspend one-shot calls and as
 * Flows, settings only as a Flow, and every network helper maps responses to domain entities
 * before caching or returning them.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.GlobalSettingsDao
import com.weldaza.fma.core.data.cache.WapLocationDao
import com.weldaza.fma.core.data.cache.WapLocationInfoDao
import com.weldaza.fma.core.data.cache.asCachedResult
import com.weldaza.fma.core.data.cache.asCachedResultFlow
import com.weldaza.fma.core.data.cache.asCachedResultList
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.appointment.remote.GymService
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.WapLocationEntity
import com.weldaza.fma.model2.WapLocationInfoEntity
import com.weldaza.fma.f.c.mapping.toCacheEntityDomain
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.f.c.params.PagedSortParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.LocationRepository
import com.weldaza.fma.domain.model.appinfo.PrefixedVersionName
import com.weldaza.fma.domain.model.appinfo.VersionCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The two version providers are invoked only by getGlobalSettingsNetwork, which sends the app's
 * version name and code to the remote user check.
 */
class LocationRepositoryImpl(
    private val remoteWapService: GymService,
    private val cachedWapLocationService: WapLocationDao,
    private val cachedWapLocationInfoService: WapLocationInfoDao,
    private val cachedWapGlobalSettingsService: GlobalSettingsDao,
    private val getAppInternalVersion: PrefixedVersionName,
    private val getAppVersionNumber: VersionCode
) : LocationRepository {

    /**
     * Wraps the DAO's observation of one owner's settings in CacheResult values, which
     * getGlobalSettings then hands to its helper flows.
     */
    private fun observeGlobalSettingsCache(ownerId: Int) = cachedWapGlobalSettingsService
        .observeGlobalSettings(ownerId).asCachedResultFlow()

    internal fun getGlobalSettingsNetwork(
        ownerId: Int,
        skipCaching: Boolean = false
    ): Flow<GlobalSettingsEntity> = flow {
        // Both providers are called again inside the flow body, so each collection reads the
        // current values.
        val version = getAppInternalVersion()
        val versionCode = getAppVersionNumber().toLong()

        // The whole checkUser response is mapped with the ownerId, and only its settings part is
        // kept and emitted.
        val settings = remoteWapService.checkUser(ownerId, version, versionCode).toDomain(ownerId)
            .settings

        // For example, FlaggedState(true) reaches this point with skipCaching true, so the
        // settings are emitted but never saved.
        if (!skipCaching) {
            cachedWapGlobalSettingsService.saveGlobalSettings(settings)
        }

        emit(settings)
    }

    private fun observeLocationInfoCache(gymId: Int) = cachedWapLocationInfoService
        .observeWapLocationInfo(gymId)
        .asCachedResultFlow()

    /**
     * The cache query is keyed by the sort order from the cache form of the params and by the page
     * size, while the network fetch uses the page index instead.
     */
    private fun observeLocationListCache(params: PagedSortParam): Flow<CacheResult<List<CachedWapLocation>>> {
        val cachedParams = params.toCache()
        return cachedWapLocationService
            .observeWapLocations(cachedParams.sortOrder, params.pageSize)
            .asCachedResultFlowList()
    }

    internal fun getLocationListNetwork(
        params: PagedSortParam,
        skipCache: Boolean = false
    ) = flow {
        val locations = getLocationListNetworkSuspend(params, skipCache)
        emit(locations)
    }

    internal suspend fun getLocationListNetworkSuspend(
        params: PagedSortParam,
        skipCache: Boolean = false
    ): List<WapLocationEntity> {
        // Responses whose gym is null are dropped by mapNotNull, so a page of 10 with 2 null gyms
        // returns 8 locations.
        val locations = remoteWapService.getAllGyms(params.page)
            .mapNotNull { it.gym?.toDomain() }

        // With skipCache true the locations go straight back to the caller and the DAO is never
        // touched.
        if (skipCache) {
            return locations
        }

        // Attempt to cache fetched locations
        cachedWapLocationService.saveWapLocations(locations)

        return locations
    }

    internal suspend fun getLocationNetwork(
        gymId: Int,
        skipCache: Boolean = false
    ): WapLocationInfoEntity {
        val locationInfo = remoteWapService.getGym(gymId)
            .toDomain(gymId)

        if (!skipCache) {
            cachedWapLocationInfoService.storeWapInfo(locationInfo)
        }

        return locationInfo
    }

    /**
     * One-shot counterpart of observeLocationListCache, using the same sort order and page size
     * query.
     */
    internal suspend fun getLocationsListCacheSuspend(
        params: PagedSortParam
    ) = cachedWapLocationService
        .getWapLocations(params.toCache().sortOrder, params.pageSize)
        .asCachedResultList()

    internal suspend fun getLocationCacheSuspend(gymId: Int) =
        cachedWapLocationInfoService.getWapLocationInfo(gymId).asCachedResult()

    /**
     * Branches by connection state, and cache results are mapped through toCacheEntityDomain so
     * callers get the same entity type as from the network.
     */
    override suspend fun getLocationListSuspend(
        params: PagedSortParam,
        state: ConnectionState?
    ): List<WapLocationEntity> {
        // Without a state the cache is checked first, falling back to the network.
        return when (state) {
            null -> {
                // Check cache
                when (val cached = getLocationsListCacheSuspend(params)) {
                    is CacheResult.Success -> cached.data.map { it.toCacheEntityDomain() }
                    // A missing cache falls back to the network, which also saves the fetched
                    // page.
                    CacheResult.Missing -> {
                        getLocationListNetworkSuspend(params)
                    }
                    // An expired result deletes every cached location, not just this page, before
                    // refetching.
                    CacheResult.Expired -> {
                        cachedWapLocationService.deleteAllWapLocations()
                        getLocationListNetworkSuspend(params)
                    }
                }
            }

            ConnectionState.EmptyState -> {
                // Check cache
                when (val cached = getLocationsListCacheSuspend(params)) {
                    is CacheResult.Success -> cached.data.map { it.toCacheEntityDomain() }
                    // EmptyState never calls the network, so a missing or expired cache yields an
                    // empty list.
                    CacheResult.Missing -> listOf()
                    CacheResult.Expired -> {
                        cachedWapLocationService.deleteAllWapLocations()
                        listOf()
                    }
                }
            }

            // The network result is saved because skipCache keeps its default of false here.
            ConnectionState.LoadingState -> {
                // Perform a Network Fetch
                getLocationListNetworkSuspend(params)
            }

            is ConnectionState.FlaggedState -> {
                // Perform a Network Fetch with Optional Cache
                getLocationListNetworkSuspend(params, state.value)
            }
        }
    }

    override fun getLocationList(
        params: PagedSortParam,
        state: ConnectionState?
    ): Flow<List<WapLocationEntity>> {
        return when (state) {
            null -> {
                // transformLatest cancels the running transform whenever the cache emits again,
                // and LocationListFlatMapper is given this repository and the params.
                observeLocationListCache(params)
                    .transformLatest(LocationListFlatMapper(this, params))
            }

            ConnectionState.EmptyState -> {
                // Only the cache flow is passed in, so this state has no path to the network.
                MappedLocationFlow(observeLocationListCache(params))
            }

            ConnectionState.LoadingState -> {
                getLocationListNetwork(params)
            }

            is ConnectionState.FlaggedState -> {
                getLocationListNetwork(params, state.value)
            }
        }
    }

    /**
     * Without a state the location info is fetched in a particular order:
     *
     * 1: Fetch LocationInfo from the cache.
     * 2: If that data is available, return it.
     * 3: Otherwise, fetch it remotely and cache the result.
     */
    override suspend fun getLocationSuspend(
        gymId: Int,
        state: ConnectionState?
    ): WapLocationInfoEntity {
        return when (state) {
            null -> {
                val cached = getLocationCacheSuspend(gymId)

                // Any non-Success result, Expired included, goes to the network without clearing
                // the cache first, and getLocationNetwork then stores the fresh info.
                when (cached) {
                    is CacheResult.Success -> cached.data.toDomain()
                    else -> getLocationNetwork(gymId)
                }
            }

            ConnectionState.EmptyState -> {
                val cached = getLocationCacheSuspend(gymId)

                // Unlike the list variant, a miss here throws an IllegalStateException from
                // error() instead of returning an empty value.
                when (cached) {
                    is CacheResult.Success -> cached.data.toDomain()
                    else -> error("Location info not available in cache")
                }
            }

            ConnectionState.LoadingState -> {
                getLocationNetwork(gymId)
            }

            is ConnectionState.FlaggedState -> {
                getLocationNetwork(gymId, state.value)
            }
        }
    }

    override fun getLocation(
        gymId: Int,
        source: ConnectionState?
    ): Flow<WapLocationInfoEntity> {
        return when (source) {
            null -> {
                // LocationOwnerFlow is given the cache flow, this repository and the gymId.
                LocationOwnerFlow(observeLocationInfoCache(gymId), this, gymId)
            }

            ConnectionState.EmptyState -> {
                LocationFlow(observeLocationInfoCache(gymId))
            }

            ConnectionState.LoadingState -> {
                // The flow is cold, so the network call and the caching run again on each
                // collection and emit exactly one value.
                flow {
                    val locationInfo = getLocationNetwork(gymId)
                    emit(locationInfo)
                }
            }

            is ConnectionState.FlaggedState -> {
                flow {
                    val locationInfo = getLocationNetwork(gymId, source.value)
                    emit(locationInfo)
                }
            }
        }
    }

    override fun getGlobalSettings(
        ownerId: Int,
        state: ConnectionState?
    ): Flow<GlobalSettingsEntity> {
        // Follows the same state dispatch as getLocationList. The null branch uses transformLatest
        // with a helper given this repository and the ownerId, and EmptyState wraps only the cache
        // flow.
        return when (state) {
            null -> {
                observeGlobalSettingsCache(ownerId)
                    .transformLatest(GlobalSettingsFlatMapLambda(this, ownerId))
            }

            ConnectionState.EmptyState -> {
                GlobalSettingsFlow(observeGlobalSettingsCache(ownerId))
            }

            ConnectionState.LoadingState -> {
                getGlobalSettingsNetwork(ownerId)
            }

            is ConnectionState.FlaggedState -> {
                // state.value becomes skipCaching, so true emits network settings without saving
                // them.
                getGlobalSettingsNetwork(ownerId, state.value)
            }
        }
    }
}
