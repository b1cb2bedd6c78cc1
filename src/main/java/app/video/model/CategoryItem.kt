package app.video.model

import app.video.domain.Video
import app.video.domain.VideoCategory

/**
 * A row of the video collection: a category with its first videos.
 */
data class CategoryItem(
    val category: VideoCategory,
    val videos: List<Video>,
)
