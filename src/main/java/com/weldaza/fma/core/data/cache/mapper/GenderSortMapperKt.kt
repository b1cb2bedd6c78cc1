/*
 * Builds the cache query for gender options, keeping the site id and turning each sort key into a
 * column name with its direction.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.param.GetGenderOptionsCacheParam
import com.weldaza.fma.model2.IdentifierField
import com.weldaza.fma.f.c.params.FindGenderOptionsParam

internal fun FindGenderOptionsParam.toCache(): GetGenderOptionsCacheParam =
    GetGenderOptionsCacheParam(
        siteId = siteId,
        sortOrder = sortOrder.map { (key, ascending) ->
            key.toOrderBy(ascending)
        }
    )

internal fun IdentifierField.toOrderBy(ascending: Boolean): Pair<String, Boolean> = when (this) {
    IdentifierField.ID -> "id" to ascending
    // NAME sorts by gender_option_name rather than name, so (NAME, true) becomes
    // ("gender_option_name", true).
    IdentifierField.NAME -> "gender_option_name" to ascending
}
