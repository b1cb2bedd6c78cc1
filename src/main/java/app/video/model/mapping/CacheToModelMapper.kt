package app.video.model.mapping

import app.video.domain.mapping.toVideoCategory
import app.video.domain.mapping.toVideos
import app.video.model.CategoryItem
import app.video.model.CategoryResult
import app.video.model.VideoState
import com.galrelor.videoplayer.data.cache.entity.CachedVideoItem
import com.galrelor.videoplayer.data.cache.entity.VideoCollection
import com.galrelor.videoplayer.data.cache.entity.WatchProgress

/**
 * Maps cache type [WatchProgress] to [VideoState]
 */
fun WatchProgress.toVideoState(): VideoState = when (status) {
    WatchProgress.WatchStatus.UNWATCHED -> VideoState.UnwatchedState(videoId)
    WatchProgress.WatchStatus.IN_PROGRESS -> VideoState.InProgressState(videoId, progressMillis)
    WatchProgress.WatchStatus.COMPLETED -> VideoState.CompletedState(videoId)
}

/**
 * Maps cache type [CachedVideoItem] to [CategoryResult]
 */
fun CachedVideoItem.toCategoryResult() =
    CategoryResult(
        category = category.toVideoCategory(),
        videoCount = videoCount
    )

/**
 * Maps a cached category of the studio [studioId] to a [CategoryItem] with the studio's videos of that category,
 * newest first. [order] is the order the categories were listed in.
 */
fun VideoCollection.toCategoryItem(studioId: Long, @Suppress("UNUSED_PARAMETER") order: Pair<*, *>) =
    CategoryItem(
        category = studioCategory.category.toVideoCategory(),
        videos = videos.filter { it.studioId == studioId }.sortedByDescending { it.created }.toVideos()
    )
