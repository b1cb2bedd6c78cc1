package com.galrelor.videoplayer.data.cache

/**
 * Builds an ORDER BY clause from column expressions paired with an ascending flag,
 * or an empty string when there is nothing to sort by.
 */
internal fun List<Pair<String, Boolean>>.toOrderBySql(): String =
    if (isEmpty()) "" else "ORDER BY " + joinToString(", ") { (column, ascending) ->
        "$column ${if (ascending) "ASC" else "DESC"}"
    }
