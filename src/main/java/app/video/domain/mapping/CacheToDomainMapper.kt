package app.video.domain.mapping

import app.video.domain.DownloadedVideo
import app.video.domain.Video
import app.video.domain.VideoCategory
import com.galrelor.videoplayer.data.cache.entity.CacheBundle
import com.galrelor.videoplayer.data.cache.entity.CacheSummary
import com.galrelor.videoplayer.data.cache.entity.CachedVideo

/**
 * Maps cache type [CacheBundle] to [VideoCategory]
 */
fun CacheBundle.toVideoCategory() =
    VideoCategory(
        id = id,
        name = name,
        description = description
    )

/**
 * Maps cache type [CacheSummary] to [DownloadedVideo]
 */
fun CacheSummary.toDownloadedVideo() =
    DownloadedVideo(
        id = id,
        name = name
    )

/**
 * Maps cache type [CachedVideo] to [Video]
 */
fun CachedVideo.toVideo() =
    Video(
        id = id,
        siteId = studioId,
        title = title,
        description = description,
        createDate = created,
        lastModified = modified,
        favorites = viewCount,
        duration = durationSeconds,
        videoUrl = streamUrl,
        imageUrl = thumbnailUrl,
        rotate = rotate,
        frameCaptureWidth = frameCaptureWidth,
        frameCaptureHeight = frameCaptureHeight,
        aspectRatio = aspectRatio,
        instructor = instructor,
        category = category.toVideoCategory(),
        viewableDownload = download.toDownloadedVideo()
    )

/**
 * Generic mapping from a list of [CachedVideo] to a list of [Video]
 */
fun List<CachedVideo>.toVideos() = map { it.toVideo() }
