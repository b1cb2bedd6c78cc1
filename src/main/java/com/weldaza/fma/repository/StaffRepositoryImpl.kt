/*
 * Looks up a staff member for a site, choosing between a local cache and a remote service
 * according to the connection state passed in. getStaff picks the source for each state.
 * getStaffFromCache sorts the DAO lookup into missing, expired or fresh. getStaffFromNetwork
 * fetches the member by id, maps the first result to Staff2 and writes it back to the cache unless
 * told to skip.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.StaffDao
import com.weldaza.fma.core.data.cache.entity.CachedStaff
import com.weldaza.fma.core.data.cache.entity.isStaleWithDefaults
import com.weldaza.fma.core.data.cache.error.CacheException
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.remote.client.StaffService
import com.weldaza.fma.core.data.remote.exception.StaffNotFoundException
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.model2.Staff2
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.ConnectionState.EmptyState
import com.weldaza.fma.data.remote.visits.ConnectionState.FlaggedState
import com.weldaza.fma.data.remote.visits.ConnectionState.LoadingState
import com.weldaza.fma.data.remote.visits.SessionExchange

class StaffRepositoryImpl(
    private val remoteStaffService: StaffService,
    private val cacheStaffService: StaffDao,
) : SessionExchange {
    override suspend fun getStaff(
        staffId: Long,
        siteId: String,
        state: ConnectionState?,
    ): Staff2 {
        // A FlaggedState passes its value on as skipCache, so a true flag returns network data
        // without touching the cache.
        return when (state) {
            is FlaggedState -> getStaffFromNetwork(staffId, siteId, state.value)
            // The cache is the only source here: a missing or expired entry throws CacheException
            // and never falls back to the network.
            EmptyState -> {
                val cachedResult = getStaffFromCache(staffId, siteId)
                if (cachedResult is CacheResult.Success) {
                    cachedResult.data.toDomain()
                } else {
                    throw CacheException("Staff not found in cache")
                }
            }
            is LoadingState -> getStaffFromNetwork(staffId, siteId)
            // No state given: use the cache and fall back to the network
            null -> {
                val cachedResult = getStaffFromCache(staffId, siteId)
                if (cachedResult is CacheResult.Success) {
                    cachedResult.data.toDomain()
                } else {
                    getStaffFromNetwork(staffId, siteId)
                }
            }
        }
    }

    private suspend fun getStaffFromCache(staffId: Long, siteId: String): CacheResult<CachedStaff> {
        val cached = cacheStaffService.getStaff(staffId, siteId) ?: return CacheResult.Missing
        // An entry that exists but is stale counts as Expired, so callers treat it the same as a
        // miss.
        return if (cached.isStaleWithDefaults()) {
            CacheResult.Expired
        } else {
            CacheResult.Success(cached)
        }
    }

    private suspend fun getStaffFromNetwork(staffId: Long, siteId: String, skipCache: Boolean = false): Staff2 {
        // Requests a list holding one id; any extra entries in the response are ignored.
        val response = remoteStaffService.getStaff(listOf(staffId), siteId)
        if (response.isNotEmpty()) {
            val staffMember = response.first()
            val staff2 = staffMember.toDomain()
            // skipCache defaults to false, so the LoadingState path and the null fallback always
            // upsert the result.
            if (!skipCache) {
                cacheStaffService.upsert(staff2.toCache(siteId))
            }
            return staff2
        } else {
            // This exception is not caught in getStaff, so it reaches the caller from every path
            // that uses the network.
            throw StaffNotFoundException("Staff not found in remote")
        }
    }
}
