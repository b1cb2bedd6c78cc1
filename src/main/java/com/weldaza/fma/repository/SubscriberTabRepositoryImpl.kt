/*
 * Supplies a site's tabs as a Flow, choosing between the local database and the remote API
 * according to the connection state passed in. Cached reads go through observeCachedTabs, which
 * turns the DAO's ordered query into domain tabs. Network reads go through
 * getSubscriberTabsFromNetwork, which fetches the tabs and, unless told not to, writes them to the
 * DAO before returning them sorted.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.appointment.remote.SubscriberTabsApi
import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.SubscriberDao
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.core.data.cache.mapper.toDomain
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.ScheduleRepository
import com.weldaza.fma.model2.Tab
import com.weldaza.fma.f.c.params.FindSubscriberTabsParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SubscriberTabRepositoryImpl(
        private val remoteService: SubscriberTabsApi,
        private val cacheService: SubscriberDao
) : ScheduleRepository {

    override fun observeSchedule(
        param: FindSubscriberTabsParam,
        state: ConnectionState?
    ): Flow<List<Tab>> {

        // Each state picks a source: cache only, a one-shot network list, a wipe and refetch, or
        // the cache with a fetch when it is empty.
        return when (state) {
            is ConnectionState.EmptyState -> {
                observeCachedTabs(param)
            }
            is ConnectionState.FlaggedState -> {
                kotlinx.coroutines.flow.flow {
                    // Emits exactly one list, taken straight from the response; a true flag skips
                    // the cache write, so value=true gives shouldCache=false.
                    val result = getSubscriberTabsFromNetwork(
                        param,
                        shouldCache = !state.value
                    )
                    emit(result)
                }
            }
            is ConnectionState.LoadingState -> {
                // clear the cached tabs, refetch them from the network, then emit from the cache
                val networkFlow = kotlinx.coroutines.flow.flow {
                    // Deleting first keeps rows the server no longer returns from lingering; the
                    // fetch is awaited before observing, so its insert has already run.
                    cacheService.deleteBySiteId(param.siteId)
                    getSubscriberTabsFromNetwork(param)
                    emitAll(observeCachedTabs(param))
                }
                networkFlow
            }
            // Only an empty list triggers a fetch, and distinctUntilChanged keeps identical
            // repeated lists from each triggering another one; the fetched tabs go to the cache
            // and are not emitted here.
            null -> observeCachedTabs(param).distinctUntilChanged().onEach { result ->
                if (result.isEmpty()) {
                    getSubscriberTabsFromNetwork(param)
                }
            }
        }
    }

    private fun observeCachedTabs(param: FindSubscriberTabsParam): Flow<List<Tab>> {
        val appointmentParam = param.toCache()
        return cacheService.observeSubscribersOrdered(
            appointmentParam.siteId,
            appointmentParam.sortOrder
        ).asCachedResultFlowList().map {
            // Any non-success cache result becomes an empty list, which in the null-state branch
            // triggers a network fetch.
            when (it) {
                is CacheResult.Success -> it.data.map { it.toDomain() }
                else -> listOf()
            }
        }
    }

    internal suspend fun getSubscriberTabsFromNetwork(
        param: FindSubscriberTabsParam,
        shouldCache: Boolean = true
    ): List<Tab> {
        val response = remoteService.getSubscriberTabs(
            siteId = param.siteId,
            includeConsumerTabs = param.includeConsumerTabs
        )
        if (shouldCache) {
            // Tabs are stored in response order; a null tabs list is passed on as empty.
            cacheService.insertSubscribers(param.siteId,  response.tabs.orEmpty())
        }

        // Sorts ascending by sortOrder only for the returned list, so orders 3, 1, 2 come back as
        // 1, 2, 3.
        return response.tabs.orEmpty().sortedBy { it.sortOrder }.map {
            it.toDomain()
        }
    }

}
