/*
 * Serves a site's settings from either a local cache or a remote API, choosing the path from the
 * given ConnectionState, both as a single suspend call and as a Flow. The two public methods
 * mirror each other: EmptyState reads cache only, FlaggedState always hits the network,
 * LoadingState refreshes the cache first, and null reads cache with a network fallback. The
 * private cache readers classify the cached entry as missing, expired or present and call the
 * supplied fallback for the first two. Network results are written back to the cache unless
 * skipCache is set.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.appointment.remote.SettingsApi
import com.weldaza.fma.asyncsupport.RestApiCaller
import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.SettingsCacheService
import com.weldaza.fma.core.data.cache.asCachedResultList
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.mapper.toCacheList
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.SiteSettingsRepository
import com.weldaza.fma.f.c.mapping.toSiteSettings
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.core.domain.mapping.toSiteSettings
import com.weldaza.fma.model2.SiteSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

class SiteSettingsRepositoryImpl(
    private val networkService: SettingsApi,
    private val cacheService: SettingsCacheService,
    private val wrapper: RestApiCaller
) : SiteSettingsRepository {
    override suspend fun getSiteSettings(siteId: String, source: ConnectionState?): List<SiteSetting> =
        when (source) {
            // A cache miss or expiry here yields an empty list rather than a network call.
            ConnectionState.EmptyState -> getSettingsCache(siteId) {
                emptyList()
            }
            is ConnectionState.FlaggedState -> getSettingsNetwork(siteId, source.value)
            ConnectionState.LoadingState -> {
                // Refresh the cache, then read again through the default path
                cacheService.refreshSettings(siteId)
                // Passing null ends the recursion after one step, since null never reaches the
                // LoadingState branch again.
                getSiteSettings(siteId, null)
            }
            null -> getSettingsCache(siteId) {
                getSettingsNetwork(siteId)
            }
        }

    override fun getSiteSettingsFlow(siteId: String, source: ConnectionState?): Flow<List<SiteSetting>> = when
        (source) {
        ConnectionState.EmptyState -> getSettingsCacheFlow(siteId) {
            emptyList()
        }
        is ConnectionState.FlaggedState -> flow {
            emit(getSettingsNetwork(siteId, source.value))
        }
        ConnectionState.LoadingState -> flow {
            // Refresh the cache, then follow the default flow
            cacheService.refreshSettings(siteId)
            emitAll(getSiteSettingsFlow(siteId))
        }
        null -> getSettingsCacheFlow(siteId) {
            getSettingsNetwork(siteId)
        }
    }

    /**
     * mapLatest cancels a still-running fallback when the cache emits again, and
     * distinctUntilChanged drops consecutive equal lists.
     */
    private fun getSettingsCacheFlow(
        siteId: String,
        onCacheMiss: suspend () -> List<SiteSetting>
    ) =
        cacheService
            .observeSettings(siteId)
            .asCachedResultFlowList()
            .mapLatest { cacheResult ->
                when (cacheResult) {
                    CacheResult.Missing -> onCacheMiss()
                    // After the refresh the fallback still runs, so for a null source an expired
                    // entry is replaced by a fresh network fetch.
                    CacheResult.Expired -> {
                        cacheService.refreshSettings(siteId)
                        onCacheMiss()
                    }
                    is CacheResult.Success -> {
                        cacheResult.data.toSiteSettings()
                    }
                }
            }
            .distinctUntilChanged()

    private suspend fun getSettingsCache(
        siteId: String,
        onCacheMiss: suspend () -> List<SiteSetting>
    ): List<SiteSetting> {
        val result = cacheService.getCachedSettings(siteId).asCachedResultList()
        return when (result) {
            CacheResult.Missing -> onCacheMiss()
            CacheResult.Expired -> {
                cacheService.refreshSettings(siteId)
                onCacheMiss()
            }
            is CacheResult.Success -> {
                result.data.toSiteSettings()
            }
        }
    }

    private suspend fun getSettingsNetwork(siteId: String, skipCache: Boolean = false): List<SiteSetting> {
        val response = wrapper.callRestApi {
            networkService.getSettings(siteId, emptyList())
        }
        // A null payload is mapped as an empty list, tagged with the requested siteId.
        val data = response.toDomain { it.orEmpty().toSiteSettings(siteId) }
        if (!skipCache) {
            cacheService.saveSettings(data.toCacheList())
        }
        return data
    }
}
