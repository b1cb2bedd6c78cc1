/*
 * Provides a flow of pass entities for a subscriber query, choosing by connection state between
 * the local pass cache, the remote data source, or both. Network results are mapped to domain
 * objects and, unless told otherwise, written into the cache through replacePasses. getPassesCache
 * turns the page number into a limit and offset and reduces any unsuccessful cache result to an
 * empty list.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.PassDao
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.remote.client.ResultDataSource
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.domainmapping.toRemote
import com.weldaza.fma.model2.PassEntity
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.f.c.params.FindSubscribersParam
import com.weldaza.fma.data.remote.visits.ClubRepository
import com.weldaza.fma.data.remote.visits.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class UserPassesRepositoryImpl constructor(
    private val remoteService: ResultDataSource,
    private val cacheService: PassDao
) : ClubRepository {
    override fun observeClubs(
        findPassesParam: FindSubscribersParam,
        connectionState: ConnectionState?
    ): Flow<List<PassEntity>> {
        return when (connectionState) {
            null ->
                getPassesCache(findPassesParam)
                    .distinctUntilChanged()
                    .onEach {
                        // An empty cached page triggers a network fetch whose list is not emitted
                        // here; it is only written to the cache.
                        if (it.isEmpty()) getPassesNetwork(findPassesParam)
                    }

            is ConnectionState.FlaggedState ->
                flow {
                    // Skip the cache subscription and emit the network result directly
                    emit(
                        getPassesNetwork(
                            findPassesParam,
                            doNotProcessCache = connectionState.value
                        )
                    )
                }

            is ConnectionState.EmptyState ->
                getPassesCache(findPassesParam)

            is ConnectionState.LoadingState ->
                flow {
                    // The order matters: clear, then fetch and store, then subscribe, so the cache
                    // flow is only collected after the network result has been written.
                    cacheService.deleteAllPasses()
                    getPassesNetwork(findPassesParam)
                    emitAll(getPassesCache(findPassesParam))
                }
        }
    }

    private fun getPassesCache(findPassesParam: FindSubscribersParam): Flow<List<PassEntity>> {
        val cacheParam = findPassesParam.toCache()
        // The offset is pageSize × (page − 1), so page 1 starts at row 0; page 3 with pageSize 20
        // skips 40 rows.
        return cacheService.observeActivePasses(
            cacheParam.isActive,
            cacheParam.sortOrder,
            cacheParam.pageSize,
            cacheParam.pageSize * (cacheParam.page - 1)
        )
            .asCachedResultFlowList()
            .map {
                // Any non-success result becomes an empty list, which in the null-state branch
                // triggers a network fetch.
                when (it) {
                    is CacheResult.Success -> it.data.map { it.toDomain() }
                    else -> emptyList()
                }
            }
    }

    private suspend fun getPassesNetwork(
        findPassesParam: FindSubscribersParam,
        doNotProcessCache: Boolean = false
    ): List<PassEntity> {
        // A null data field yields an empty list instead of failing.
        return remoteService.getResult(findPassesParam.toRemote()).data.orEmpty().map {
            it.toDomain(!findPassesParam.includeInactive)
        }.also {
            // FlaggedState passes its value here, so true skips replacing the cached passes.
            if (!doNotProcessCache) {
                cacheService.replacePasses(it)
            }
        }
    }
}
