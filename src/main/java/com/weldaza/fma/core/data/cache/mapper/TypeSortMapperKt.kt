/*
 * Builds the cache query for service categories, keeping the site id and mapping each filter field
 * to a same-named column with its direction.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.FindServiceCategoriesCacheParam
import com.weldaza.fma.model2.FilterField
import com.weldaza.fma.f.c.params.FindServiceCategoriesParam

internal fun FindServiceCategoriesParam.toCache(): FindServiceCategoriesCacheParam =
    FindServiceCategoriesCacheParam(
        siteId = siteId,
        sortOrder = sortOrder.map { (key, ascending) -> key.toOrderBy(ascending) }
    )

internal fun FilterField.toOrderBy(ascending: Boolean): Pair<String, Boolean> = when (this) {
    // For example, (TYPE, false) becomes ("type", false).
    FilterField.NAME -> "name" to ascending
    FilterField.TYPE -> "type" to ascending
}
