/*
 * Bundles paging and sort order for a purchase history lookup, compared by value.
 */
package com.weldaza.fma.core.data.cache.param

data class FindPurchaseHistoryCacheParam(
    val page: Int,
    val pageSize: Int,
    val sortOrder: List<Pair<String, Boolean>>
)
