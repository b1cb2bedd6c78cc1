package com.weldaza.fma.remote.client

import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.fma.data.remote.request.GetContractsRequest
import com.weldaza.fma.data.remote.request.GetServiceCategoriesRequest
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse

interface CatalogDataSource {
    suspend fun getCatalogFeed(
        request: GetContractsRequest
    ): CatalogFeedResponse

    /**
     * Fetches the user's service categories.
     *
     * @return the [List] of [ServiceCategory] with the user's service categories.
     */
    suspend fun getServiceCategories(request: GetServiceCategoriesRequest): List<ServiceCategory>
}
