/*
 * Supplies lists of user sites from a local DAO, the remote data source or both, chosen by the
 * ConnectionState passed in. Network loads are cold flows that fetch, convert, optionally store
 * and emit the list once, while cached reads keep observing the DAO.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.UserSiteDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.entity.CachedUserSite
import com.weldaza.fma.remote.client.UserSiteDataSource
import com.weldaza.fma.model2.UserSiteEntity
import com.weldaza.fma.core.domain.mapping.toUserSiteEntity
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.OfferRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class UserSitesRepositoryImpl(
    private val remoteUserService: UserSiteDataSource,
    private val cachedUserSiteService: UserSiteDao
) : OfferRepository {

    private fun observeCachedSites(): Flow<CacheResult<List<CachedUserSite>>> =
        cachedUserSiteService.observeUserSites().asCachedResultFlowList()

    /**
     * Each collection makes a new remote call, and an exception from the fetch or the insert
     * propagates through the flow with nothing emitted.
     */
    private fun getUserSitesFromNetwork(skipUpdatingCache: Boolean = false): Flow<List<UserSiteEntity>> {
        return flow {
            val userSites = remoteUserService.getUserSites().map {
                it.toUserSiteEntity()
            }
            if (!skipUpdatingCache) {
                cachedUserSiteService.insertUserSites(userSites)
            }
            emit(userSites)
        }
    }

    override fun observeOffers(networkPreference: ConnectionState?): Flow<List<UserSiteEntity>> =
        when (networkPreference) {
            // Cache only: a non-success result becomes an empty list rather than an error.
            ConnectionState.EmptyState -> {
                observeCachedSites().map { cachedData ->
                    if (cachedData is CacheResult.Success) {
                        cachedData.data.map {
                            it.toDomain()
                        }
                    } else {
                        emptyList()
                    }
                }
            }
            is ConnectionState.LoadingState -> {
                getUserSitesFromNetwork(false)
            }
            is ConnectionState.FlaggedState -> {
                // The state's value becomes skipUpdatingCache, so true fetches without writing to
                // the DAO.
                getUserSitesFromNetwork(networkPreference.value)
            }
            // No preference: use the cached sites, falling back to the network when nothing is cached
            null -> {
                // flatMapLatest cancels a network load still running when the cache emits again,
                // so only the newest cache result drives the output.
                observeCachedSites().flatMapLatest { cachedResult ->
                    if (cachedResult is CacheResult.Success) {
                        flow {
                            emit(cachedResult.data.map {
                                it.toDomain()
                            })
                        }
                    } else {
                        getUserSitesFromNetwork()
                    }
                }
            }
        }

}
