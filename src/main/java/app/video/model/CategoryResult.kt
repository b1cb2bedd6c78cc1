package app.video.model

import app.video.domain.VideoCategory

/**
 * A category the studio has videos in, with how many.
 */
data class CategoryResult(
    val category: VideoCategory,
    val videoCount: Int,
)
