package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.AddressComponent

/**
 * Pagination and optional sorting parameters.
 */
class PagedSortParam(
    val page: Int,
    val pageSize: Int = Int.MAX_VALUE,
    val sortOrder: List<Pair<AddressComponent, Boolean>> = emptyList()
)
