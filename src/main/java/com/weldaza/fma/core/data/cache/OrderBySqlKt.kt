package com.weldaza.fma.core.data.cache

/**
 * Builds an ORDER BY clause from column names paired with an ascending flag,
 * or an empty string when there is nothing to sort by.
 */
internal fun Iterable<Pair<String, Boolean>>.toOrderBySql(): String {
    return if (iterator().hasNext()) {
        "ORDER BY ${joinToString(", ") { it.toOrderTerm() }}"
    } else {
        ""
    }
}

internal fun Pair<String, Boolean>.toOrderTerm(): String {
    return "$first ${if (second) "ASC" else "DESC"}"
}
