/*
 * Maps a sale sort key to its cache column name, paired with the requested direction.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.model2.SaleDateSortKey

fun SaleDateSortKey.toOrderBy(ascending: Boolean): Pair<String, Boolean> {
    return when (this) {
        SaleDateSortKey.SALE_DATE -> "sale_date" to ascending
    }
}
