/*
 * Options for loading subscriber tabs: an optional refresh and sorting.
 */
package com.weldaza.fma.feature.book.params

import com.weldaza.fma.model2.SortKey

data class GetSubscriberTabsParam(
    val refresh: Boolean = false,
    val sortOrder: List<Pair<SortKey, Boolean>> = listOf(Pair(SortKey.SORT_ORDER, true))
)
