/*
 * Streams the first page of up to ten sale items for the current user from the last 90 days,
 * sorted by sale date. The user id is resolved lazily on collection before the repository's flow
 * is forwarded. A true parameter passes a flagged connection state to the repository, and false or
 * null passes none.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.ProductListSource
import com.weldaza.fma.f.c.params.FindPurchaseHistoryParam
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.SaleDateSortKey
import com.weldaza.fma.model2.SaleItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import java.util.Date
import java.util.concurrent.TimeUnit

class GetPurchaseHistory(
    private val getUserId: GetUserId,
    private val purchaseHistoryRepository: ProductListSource
) : FlowQuery<Boolean, List<SaleItemEntity>> {

    companion object {
        /**
         * Sorts on SALE_DATE with the flag set to false.
         */
        private val ORDER_BY = listOf(SaleDateSortKey.SALE_DATE to false)
    }

    override fun invoke(param: Boolean?): Flow<List<SaleItemEntity>> {
        // Purchases of the last 90 days
        val initialTime = Date().time - TimeUnit.DAYS.toMillis(90)
        // The flow is cold. The 90-day start time is fixed when invoke is called, but toDate and
        // the user lookup are evaluated each time the flow is collected.
        return flow {
            val userId = getUserId()
            val emitThis = purchaseHistoryRepository.observeProductList(FindPurchaseHistoryParam(
                userId = userId,
                fromDate = Date(initialTime),
                toDate = Date(),
                page = 1,
                pageSize = 10,
                sortOrder = ORDER_BY
            ), if (param == true) ConnectionState.DefaultFlaggedState else null
            )
            // Forwards every list the repository emits, so the result updates for as long as the
            // source keeps emitting.
            emitAll(emitThis)
        }
    }
}
