package com.galrelor.videoplayer.data.cache

import com.galrelor.videoplayer.data.cache.entity.CachedVideo

/**
 * Checks on cached videos.
 */
object CachedVideoUtils {

    /** True when there is no cached video, or every one has gone stale. */
    fun isNullOrEmpty(videos: List<CachedVideo>?): Boolean =
        videos.isNullOrEmpty() || videos.all { CacheExpiry.isExpired(it) }
}
