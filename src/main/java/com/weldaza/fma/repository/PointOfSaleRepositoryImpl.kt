/*
 * Serves a site's service categories from a local cache or the network, and contract catalog feeds
 * from the network only. observeProducts picks the path by ConnectionState: read the cache, fetch
 * remotely, clear the site's cache, or read the cache and fetch when it is empty. Network category
 * fetches are filtered and mapped to domain objects. Unless flagged, they are also written to the
 * same DAO that the cache flows read from.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.ServiceCategoryDao
import com.weldaza.fma.core.data.cache.asCachedResultFlowList
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.remote.client.CatalogDataSource
import com.weldaza.fma.domainmapping.toRemote
import com.weldaza.fma.model2.SiteCategoryState
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.f.c.mapping.toServiceCategoryDomain
import com.weldaza.fma.f.c.params.FindContractsParam
import com.weldaza.fma.f.c.params.FindServiceCategoriesParam
import com.weldaza.fma.data.remote.visits.CatalogRepository
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.galrelor.domain.ProgramType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PointOfSaleRepositoryImpl(
    private val cacheServiceCategoryDao: ServiceCategoryDao,
    private val remotePointOfSaleService: CatalogDataSource,
) : CatalogRepository {

    override fun observeProducts(
        params: FindServiceCategoriesParam,
        source: ConnectionState?
    ): Flow<List<SiteCategoryState>> = when (source) {
        // Emit data if it exists in cache
        ConnectionState.EmptyState -> getCachedCategories(params)
        // Load from network, passing the flag on
        is ConnectionState.FlaggedState -> flow {
            // source.value becomes forceRefresh, so a true flag returns fresh categories without
            // writing them to the cache, while false also stores them.
            emit(getCategoryListNetwork(params, source.value))
        }
        // Evict cache
        ConnectionState.LoadingState -> flow {
            // Only deletes the site's cached rows; this flow completes without emitting any list.
            evictCacheForSite(params.siteId)
        }
        // No source given:
        // Try to retrieve from cache -> if empty retrieve from network
        null -> getCachedCategories(params).distinctUntilChanged().onEach {
            // The fetched list is discarded here and the empty list still goes downstream, so
            // fetched categories reach collectors only if the cache flow emits again after the
            // insert. distinctUntilChanged drops back-to-back empty lists, so they do not trigger
            // repeated fetches.
            if (it.isEmpty()) {
                getCategoryListNetwork(params)
            }
        }
    }

    override fun observeCatalog(
        params: FindContractsParam,
        source: ConnectionState?
    ): Flow<List<CatalogItemOrPackageContainer>> {
        return flow {
            // Ignores source and always calls the network; a null items field yields an empty
            // list.
            emit(getContractFeedNetwork(params).items?.toList() ?: emptyList())
        }
    }

    /**
     * Retrieve categories from cache.
     */
    private fun getCachedCategories(params: FindServiceCategoriesParam): Flow<List<SiteCategoryState>> {
        val (siteId, orderBy) = params.toCache()
        return cacheServiceCategoryDao.observeServiceCategories(siteId, orderBy).asCachedResultFlowList()
            .map {
                // Any result other than Success becomes an empty list, which the null-source path
                // treats like an empty cache and answers with a network fetch.
                when (it) {
                    is CacheResult.Success -> {
                        it.data.map { categoryCache ->
                            categoryCache.toDomain()
                        }
                    }
                    else -> emptyList()
                }
            }
    }

    /**
     * Fetch bookable categories from the network and, unless [forceRefresh] is set, save them to cache.
     */
    private suspend fun getCategoryListNetwork(
        params: FindServiceCategoriesParam,
        forceRefresh: Boolean = false
    ): List<SiteCategoryState> {
        val response = remotePointOfSaleService.getServiceCategories(params.toRemote()).filter {
            // Keeps a category if bookableOnline is exactly true (null counts as false) or its
            // programType is ARRIVAL or RESOURCE.
            it.bookableOnline == true || it.programType in listOf(
                ProgramType.ARRIVAL,
                ProgramType.RESOURCE
            )
        }

        val domainResponse = response.map { category ->
            category.toServiceCategoryDomain(params.siteId)
        }
        if (forceRefresh) return domainResponse

        cacheServiceCategoryDao.insertServiceCategories(domainResponse)
        return domainResponse
    }

    /**
     * Get the catalog feed of contracts from the network.
     */
    private suspend fun getContractFeedNetwork(params: FindContractsParam): CatalogFeedResponse {
        return remotePointOfSaleService.getCatalogFeed(params.toRemote())
    }


    private suspend fun evictCacheForSite(siteId: Long) {
        // Removes the site's cached categories, so the EmptyState and null paths then read an
        // empty list.
        cacheServiceCategoryDao.deleteBySiteId(siteId)
    }
}
