/*
 * Builds the cache query for purchase history, copying page size and page as they are and mapping
 * each sort key to a column and direction.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.FindPurchaseHistoryCacheParam
import com.weldaza.fma.f.c.params.FindPurchaseHistoryParam

internal fun FindPurchaseHistoryParam.toCache(): FindPurchaseHistoryCacheParam =
    FindPurchaseHistoryCacheParam(
        pageSize = pageSize,
        page = page,
        sortOrder = sortOrder.map { (key, ascending) -> key.toOrderBy(ascending) }
    )
