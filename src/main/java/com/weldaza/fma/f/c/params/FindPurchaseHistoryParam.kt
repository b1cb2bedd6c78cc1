package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.SaleDateSortKey
import java.util.Date

/**
 * Parameter object for retrieving purchase history entries.
 */
data class FindPurchaseHistoryParam(
    val userId: Long,
    val fromDate: Date?,
    val toDate: Date?,
    val page: Int,
    val pageSize: Int,
    val sortOrder: List<Pair<SaleDateSortKey, Boolean>>,
)
