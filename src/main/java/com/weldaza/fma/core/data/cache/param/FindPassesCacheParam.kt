/*
 * Bundles the active flag, paging and sort order for a passes lookup, compared by value.
 */
package com.weldaza.fma.core.data.cache.param

data class FindPassesCacheParam(
    val isActive: Boolean,
    val page: Int,
    val pageSize: Int,
    val sortOrder: List<Pair<String, Boolean>>
)
