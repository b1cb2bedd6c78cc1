/*
 * Builds the cache query parameter from a paged sort request, keeping only the page size as count
 * and each field and direction pair through toOrderBy.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.FindWapLocationsCacheParam
import com.weldaza.fma.f.c.params.PagedSortParam

fun PagedSortParam.toCache(): FindWapLocationsCacheParam {
    return FindWapLocationsCacheParam(
        count = pageSize,
        sortOrder = sortOrder.map { it.first.toOrderBy(it.second) }
    )
}
