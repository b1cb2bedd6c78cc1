package com.weldaza.fma.f.c.params

import com.weldaza.fma.model2.SortKey

/**
 * Parameters for loading subscriber tabs.
 */
data class FindSubscriberTabsParam(
    val siteId: Long,
    val includeConsumerTabs: Boolean,
    val sortOrder: List<Pair<SortKey, Boolean>>
)
