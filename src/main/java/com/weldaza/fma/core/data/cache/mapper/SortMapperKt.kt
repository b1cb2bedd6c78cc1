/*
 * Builds the cache query for countries from the sort entries alone and maps each sort field to its
 * column name.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.FindCountriesCacheParam
import com.weldaza.fma.model2.SortField
import com.weldaza.fma.f.c.params.FindCountriesParam

internal fun FindCountriesParam.toCache(): FindCountriesCacheParam {
    return FindCountriesCacheParam(
        sortOrder.map { (key, ascending) ->
            key.toOrderBy(ascending)
        }
    )
}

internal fun SortField.toOrderBy(ascending: Boolean): Pair<String, Boolean> {
    return when(this) {
        // For example, (ID, false) becomes ("id", false).
        SortField.ID -> "id" to ascending
        SortField.NAME -> "name" to ascending
    }
}
