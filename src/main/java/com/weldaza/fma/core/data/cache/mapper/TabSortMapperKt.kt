/*
 * Builds the cache query for subscriber tabs, keeping the site id and mapping each tab sort key to
 * the column it orders by.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.FindSubscriberTabsCacheParam
import com.weldaza.fma.model2.SortKey
import com.weldaza.fma.f.c.params.FindSubscriberTabsParam

internal fun FindSubscriberTabsParam.toCache(): FindSubscriberTabsCacheParam =
    FindSubscriberTabsCacheParam(
        siteId = siteId,
        sortOrder = sortOrder.map { (key, ascending) ->
            key.toOrderBy(ascending)
        }
    )

internal fun SortKey.toOrderBy(ascending: Boolean): Pair<String, Boolean> = when (this) {
    // Keys are renamed to column names, so (NAME, true) gives ("consumer_mode_name", true), and ID
    // sorts by tab_id.
    SortKey.ID -> "tab_id" to ascending
    SortKey.NAME -> "consumer_mode_name" to ascending
    SortKey.SORT_ORDER -> "sort_order" to ascending
}
