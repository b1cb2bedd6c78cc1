package com.galrelor.videoplayer.data.cache

/**
 * Checks on what a cache query returned.
 */
object CacheChecks {

    /** True when the query found no row (no id, or only blank ids). */
    fun isEmpty(ids: List<String?>): Boolean = ids.none { !it.isNullOrBlank() }
}
