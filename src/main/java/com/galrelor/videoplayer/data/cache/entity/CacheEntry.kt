package com.galrelor.videoplayer.data.cache.entity

/**
 * A cached row that goes stale: [timestamp] is when it was written.
 */
interface CacheEntry {
    val timestamp: Long
}
