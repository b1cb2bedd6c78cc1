/*
 * Converts network video models into domain videos, requiring the id and three metadata blocks and
 * filling other missing values with defaults. The single-item mapper throws when a required value
 * is absent. The list mapper calls it for each item, logs any failure and keeps a null in that
 * slot. Category and difficulty ids are looked up through the passed repository.
 */
package app.video.mapper

import app.video.domain.DownloadedVideo
import app.video.domain.VideoCategory
import app.video.domain.ReferenceDataRepository
import app.video.domain.Video as DomainVideo
import timber.log.Timber
import video.model.PipelineGeneratedMetadata
import video.model.Video
import java.util.Date

suspend fun Video.toDomain(
    siteId: Long,
    resolver: ReferenceDataRepository,
): DomainVideo {
    // checkNotNull throws IllegalStateException with the given message, so a missing id or
    // metadata block aborts mapping of this item.
    val videoId = checkNotNull(id) { "Video id is a required field" }
    val userSupplied = checkNotNull(userSuppliedMetaData) {
        "Video $videoId was missing userSuppliedMetaData"
    }
    val pipeline = checkNotNull(pipelineGeneratedMetaData) {
        "Video $videoId was missing pipelineGeneratedMetaData"
    }
    val sourceInfo = checkNotNull(sourceMediaInfo) {
        "Video $videoId was missing sourceMediaInfo"
    }

    // Preference is the first MP4 URL, then HLS, then DASH; an empty MP4 list falls through like
    // null, and having no URL at all throws.
    val playbackUrl = pipeline.mp4Urls?.firstOrNull()
        ?: pipeline.hlsUrl
        ?: pipeline.dashUrl
        ?: error("Video $videoId has no usable playback url")

    // A blank selected thumbnail is ignored, and the result may still be null.
    val thumbnail = userSupplied.selectedThumbnailUrl?.takeIf { it.isNotBlank() }
        ?: pipeline.thumbnailUrl?.firstOrNull()

    return DomainVideo(
        id = videoId,
        siteId = siteId,
        title = userSupplied.title.orEmpty(),
        description = userSupplied.description.orEmpty(),
        createDate = createDate ?: Date(),
        lastModified = lastModified ?: Date(),
        favorites = favorites ?: 0,
        duration = sourceInfo.durationInSeconds ?: 0L,
        videoUrl = playbackUrl,
        imageUrl = thumbnail,
        rotate = pipeline.inputRotate.orEmpty(),
        frameCaptureWidth = pipeline.frameCaptureWidth ?: 0,
        frameCaptureHeight = pipeline.frameCaptureHeight ?: 0,
        aspectRatio = pipeline.aspectRatio(),
        instructor = userSupplied.instructor.orEmpty(),
        category = userSupplied.categoryId?.let { resolver.getCategory(it) }
            ?: VideoCategory.`Default`,
        viewableDownload = userSupplied.difficultyId?.let { resolver.getDifficulty(it) }
            ?: DownloadedVideo.`Default`,
    )
}

suspend fun List<Video>.toDomain(
    siteId: Long,
    resolver: ReferenceDataRepository,
): List<DomainVideo?> = map { dto ->
    // A mapping failure on one item is logged and yields null for that item only.
    runCatching { dto.toDomain(siteId, resolver) }
        .onFailure { Timber.e(it) }
        .getOrNull()
}

private fun PipelineGeneratedMetadata.aspectRatio(): Float {
    val w = srcWidth
    val h = srcHeight
    // Missing or non-positive sizes give 0; for example, 1920 by 1080 gives about 1.78.
    if (w == null || h == null || w <= 0 || h <= 0) return 0f
    return w.toFloat() / h.toFloat()
}
