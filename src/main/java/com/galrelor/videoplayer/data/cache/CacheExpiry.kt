package com.galrelor.videoplayer.data.cache

import com.galrelor.videoplayer.data.cache.entity.CacheEntry
import java.util.concurrent.TimeUnit

/**
 * Cached video data is kept for a day; older rows are loaded again from the network.
 */
object CacheExpiry {

    val MAX_AGE_MILLIS: Long = TimeUnit.DAYS.toMillis(1)

    fun isExpired(entry: CacheEntry): Boolean =
        System.currentTimeMillis() - entry.timestamp > MAX_AGE_MILLIS

    @JvmName("isEntryExpired")
    fun CacheEntry.isExpired(): Boolean = isExpired(this)
}

/**
 * True when any of the rows is stale.
 */
fun List<CacheEntry>.isExpired(): Boolean = any { CacheExpiry.isExpired(it) }
