/*
 * Converts a province query into its cache form, turning each domain sort key into a column name
 * paired with its unchanged direction flag.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.FindProvincesCacheParam
import com.weldaza.fma.model2.IdNameSortKey
import com.weldaza.fma.f.c.params.FindProvincesParam

internal fun FindProvincesParam.toCache(): FindProvincesCacheParam = FindProvincesCacheParam(
    country = country.toCache(),
    sortOrder = sortOrder.map { (key, ascending) -> key.toOrderBy(ascending) }
)

internal fun IdNameSortKey.toOrderBy(ascending: Boolean): Pair<String, Boolean> = when (this) {
    // Both keys map to columns of the same name, so (NAME, false) becomes ("name", false).
    IdNameSortKey.ID -> "id" to ascending
    IdNameSortKey.NAME -> "name" to ascending
}
