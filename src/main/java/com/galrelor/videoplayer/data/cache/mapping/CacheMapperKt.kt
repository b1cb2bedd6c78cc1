package com.galrelor.videoplayer.data.cache.mapping

import com.galrelor.videoplayer.data.cache.entity.CacheBundle
import com.galrelor.videoplayer.data.cache.entity.CacheSummary
import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import app.video.domain.DownloadedVideo
import app.video.domain.Video
import app.video.domain.VideoCategory

/**
 * Maps api model [VideoCategory] to cache type [CacheBundle]
 */
fun VideoCategory.toCache() =
    CacheBundle(
        id = id,
        name = name,
        description = description
    )

/**
 * Maps api model [DownloadedVideo] to cache type [CacheSummary]
 */
fun DownloadedVideo.toCache() =
    CacheSummary(
        id = id,
        name = name
    )

/**
 * Maps api model [Video] to cache type [CachedVideo]
 */
fun Video.toCache() =
    CachedVideo(
        id = id,
        title = title,
        streamUrl = videoUrl,
        description = description,
        instructor = instructor,
        durationSeconds = duration,
        thumbnailUrl = imageUrl,
        studioId = siteId,
        rotate = rotate,
        frameCaptureWidth = frameCaptureWidth,
        frameCaptureHeight = frameCaptureHeight,
        aspectRatio = aspectRatio,
        viewCount = favorites,
        created = createDate,
        modified = lastModified,
        category = category.toCache(),
        download = viewableDownload.toCache()
    )

/**
 * Generic mapping from a list of [Video] to a list of [CachedVideo]
 */
fun List<Video>.toCache() = map { it.toCache() }
