/*
 * Supplies a purchase-history list as a flow, choosing for each connection state between a local
 * cache and a remote sale-item source. observeProductList routes to the cache-only flow, to the
 * network flow, or to a cache-first chain that falls back to the network. Network results become
 * domain entities and, unless skipCache is set, are written into the same cache that the cached
 * flows observe.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.CachedPurchaseHistoryService
import com.weldaza.fma.core.data.cache.entity.CachedSaleItem
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.remote.client.SaleItemDataSource
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.domainmapping.toRemote
import com.weldaza.fma.model2.SaleItemEntity
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.f.c.params.FindPurchaseHistoryParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.ProductListSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PurchaseHistoryRepositoryImpl(
    private val remotePurchaseHistoryService: SaleItemDataSource,
    private val cachedPurchaseHistoryService: CachedPurchaseHistoryService
) : ProductListSource {

    private fun getCachedPurchaseHistory(
        params: FindPurchaseHistoryParam
    ): Flow<CacheResult<List<CachedSaleItem>>> {
        // Sort order is the only parameter passed to the cache, so the paging fields in params do
        // not narrow the cached list.
        return cachedPurchaseHistoryService.observePurchaseHistory(
            sortOrder = params.toCache().sortOrder
        ).asCachedResultFlowList()
    }

    private fun getPurchaseHistoryNetwork(
        params: FindPurchaseHistoryParam,
        skipCache: Boolean = false
    ): Flow<List<SaleItemEntity>> {
        // This is a cold flow, so the remote call runs again on every collection.
        return flow {
            val purchaseHistoryRemote = remotePurchaseHistoryService.getSaleItems(params.toRemote())

            val purchaseHistory = purchaseHistoryRemote.map {
                it.toDomain()
            }

            if (!skipCache) {
                // Only page 1 clears the cache, so saves for page 2 and later land on top of what
                // earlier pages stored.
                if (params.page == 1) {
                    // We clear the cached list on first result.
                    cachedPurchaseHistoryService.clearCache()
                }
                cachedPurchaseHistoryService.savePurchaseHistory(purchaseHistory)
            }

            // The list is emitted after the cache write, so a save that throws ends the flow
            // before any list is emitted.
            emit(purchaseHistory)
        }
    }

    override fun observeProductList(
        params: FindPurchaseHistoryParam,
        state: ConnectionState?
    ): Flow<List<SaleItemEntity>> {
        // A FlaggedState whose value is true fetches from the network without touching the cache.
        return when (state) {
            is ConnectionState.EmptyState -> getCachedPurchaseHistory(params).map { cache ->
                if (cache is CacheResult.Success) {
                    cache.data.map { it.toDomain() }
                } else {
                    // Any cache result that is not a Success gives an empty list here, with no
                    // fallback to the network.
                    emptyList()
                }
            }
            is ConnectionState.LoadingState -> getPurchaseHistoryNetwork(params)
            is ConnectionState.FlaggedState -> getPurchaseHistoryNetwork(
                params,
                skipCache = state.value
            )
            null -> {
                // Serve the cached list when present, otherwise load from the network.
                getCachedPurchaseHistory(params).flatMapLatest { cache ->
                    if (cache is CacheResult.Success) {
                        flowOf(cache.data.map { it.toDomain() })
                    } else {
                        // flatMapLatest follows the newest cache emission, so a later cache
                        // emission cancels this network flow and takes its place.
                        getPurchaseHistoryNetwork(params)
                    }
                }
            }
        }
    }
}
