package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.FindContractsParam
import com.weldaza.fma.f.c.params.FindServiceCategoriesParam
import com.weldaza.fma.model2.SiteCategoryState
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import kotlinx.coroutines.flow.Flow

/**
 * Catalog repository.
 */
interface CatalogRepository {
    /**
     * Observes service categories as a Flow.
     */
    fun observeProducts(
        param: FindServiceCategoriesParam,
        connectionState: ConnectionState?
    ): Flow<List<SiteCategoryState>>

    /**
     * Observes the catalog as a Flow.
     */
    fun observeCatalog(
        param: FindContractsParam,
        connectionState: ConnectionState?
    ): Flow<List<CatalogItemOrPackageContainer>>
}
