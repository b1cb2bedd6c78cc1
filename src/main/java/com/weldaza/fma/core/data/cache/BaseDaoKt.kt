/*
 * Classifies cached rows as CacheResult values: a nullable row, a list, or a flow of either
 * becomes Missing, Expired or Success by its staleness.
 */
package com.weldaza.fma.core.data.cache

import com.weldaza.fma.core.data.cache.entity.Expirable
import com.weldaza.fma.core.data.cache.entity.isAnyStale
import com.weldaza.fma.core.data.cache.entity.isStaleWithDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T: Expirable> T?.asCachedResult(): CacheResult<T> = when {
    this == null -> CacheResult.Missing
    this.isStaleWithDefaults() -> CacheResult.Expired
    else -> CacheResult.Success(data = this)
}

fun <T : Expirable> Flow<T?>.asCachedResultFlow(): Flow<CacheResult<T>> = CachedResultFlow(this)

fun <T : Expirable> Flow<List<T>>.asCachedResultFlowList(): Flow<CacheResult<List<T>>> =
    CachedResultListFlow(this)

/**
 * An empty list counts as Missing just like null, and one stale entry makes the whole list
 * Expired, so two fresh rows and one stale row give Expired.
 */
fun <T : Expirable> List<T>?.asCachedResultList(): CacheResult<List<T>> = when {
        this == null -> CacheResult.Missing
        this.isEmpty() -> CacheResult.Missing
        isAnyStale(this) -> CacheResult.Expired
        else -> CacheResult.Success(data = this)
    }

/** The entries of each list that are not stale. */
fun <T : Expirable> Flow<List<T>>.filterExpired(): Flow<List<T>> = map { list -> list.filterNot { it.isStaleWithDefaults() } }
