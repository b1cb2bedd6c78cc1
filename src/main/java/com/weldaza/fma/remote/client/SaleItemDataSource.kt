/*
 * Suspending contract that returns SaleItem values for a given DateRange request.
 */
package com.weldaza.fma.remote.client

import com.weldaza.fma.model.SaleItem
import com.weldaza.fma.data.remote.request.DateRange

interface SaleItemDataSource {
    suspend fun getSaleItems(request: DateRange): List<SaleItem>
}
