package app.video.model.request

import app.video.domain.VideoCategory

/**
 * The query of a page of videos for the video service.
 */
data class VideoRequest(
    val studioId: Long,
    val offset: Int,
    val limit: Int,
    val categoryId: String?,
    val difficultyId: String?,
)

fun VideoPage.toVideoRequest(): VideoRequest = VideoRequest(
    studioId = studioId,
    offset = offset,
    limit = limit,
    categoryId = category.takeIf { it != VideoCategory.Default }?.id,
    difficultyId = null,
)
