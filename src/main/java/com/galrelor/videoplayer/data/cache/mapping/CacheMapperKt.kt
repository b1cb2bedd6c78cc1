package com.galrelor.videoplayer.data.cache.mapping

import com.galrelor.videoplayer.data.cache.entity.CacheBundle
import com.galrelor.videoplayer.data.cache.entity.CacheSummary
import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import video.api.domain.model.DownloadedVideo
import video.api.domain.model.Video
import video.api.domain.model.VideoCategory

/**
 * Maps api model [VideoCategory] to cache type [CacheBundle]
 */
fun VideoCategory.toCache() =
    CacheBundle(
        id = id,
        name = name,
        thumbnailUrl = thumbnailUrl
    )

/**
 * Maps api model [DownloadedVideo] to cache type [CacheSummary]
 */
fun DownloadedVideo.toCache() =
    CacheSummary(
        id = videoId,
        downloadedBytes = downloadedBytes
    )

/**
 * Maps api model [Video] to cache type [CachedVideo]
 */
fun Video.toCache() =
    CachedVideo(
        id = id,
        title = title,
        streamUrl = streamUrl,
        description = description,
        instructor = instructor,
        durationSeconds = durationSeconds,
        thumbnailUrl = thumbnailUrl,
        publishedAt = publishedAt,
        level = level,
        tags = tags,
        isFavorite = isFavorite,
        rating = rating,
        viewCount = viewCount,
        created = createdAt,
        modified = modifiedAt,
        category = category.toCache(),
        download = download.toCache()
    )

/**
 * Generic mapping from a list of [Video] to a list of [CachedVideo]
 */
fun List<Video>.toCache() = map { it.toCache() }
