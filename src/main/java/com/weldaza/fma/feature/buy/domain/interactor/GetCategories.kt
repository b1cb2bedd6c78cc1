/*
 * Turns a category query into a flow of site category states from the catalog repository, and
 * refuses a missing parameter.
 */
package com.weldaza.fma.feature.buy.domain.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.SiteCategoryState
import com.weldaza.fma.f.c.params.FindServiceCategoriesParam
import com.weldaza.fma.data.remote.visits.CatalogRepository
import com.weldaza.fma.data.remote.visits.ConnectionState
import kotlinx.coroutines.flow.Flow

class GetCategories(
    private val pointOfSaleRepository: CatalogRepository,
) : FlowQuery<FindServiceCategoriesParam, List<SiteCategoryState>> {
    override fun invoke(param: FindServiceCategoriesParam?): Flow<List<SiteCategoryState>> {
        // A null param throws IllegalArgumentException instead of returning a flow.
        return param?.let {
            // Only a forced refresh passes LoadingState to the repository; otherwise the
            // connection argument is null.
            val connection = if (it.forceRefresh) ConnectionState.LoadingState else null

            pointOfSaleRepository.observeProducts(
                it, connection
            )
        } ?: throw IllegalArgumentException()
    }

}
