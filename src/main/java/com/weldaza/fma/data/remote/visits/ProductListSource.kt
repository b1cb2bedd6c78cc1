/*
 * Declares a purchase history source that emits lists of sale items as a flow for a query
 * parameter and a connection state.
 */
package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.FindPurchaseHistoryParam
import com.weldaza.fma.model2.SaleItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Supplies purchase history entries.
 */
interface ProductListSource {
    /**
     * Unlike the token call, connectionState has no default here, so callers must pass it
     * explicitly, even when it is null.
     */
    fun observeProductList(
        param: FindPurchaseHistoryParam,
        connectionState: ConnectionState?
    ): Flow<List<SaleItemEntity>>
}
