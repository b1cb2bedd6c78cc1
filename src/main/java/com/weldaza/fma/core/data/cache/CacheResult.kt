package com.weldaza.fma.core.data.cache

/**
 * What a read from the cache found: the entries, nothing, or entries that are too old to use.
 */
sealed class CacheResult<out T> {
    data class Success<out T>(val data: T) : CacheResult<T>()

    object Missing : CacheResult<Nothing>()

    object Expired : CacheResult<Nothing>()
}
