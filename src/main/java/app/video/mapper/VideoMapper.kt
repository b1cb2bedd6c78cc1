package app.video.mapper

import app.video.domain.DownloadedVideo
import app.video.domain.VideoCategory
import app.video.domain.VideoUrlResolver
import app.video.domain.Video as DomainVideo
import timber.log.Timber
import video.model.PipelineGeneratedMetadata
import video.model.Video
import java.util.Date

suspend fun Video.toDomain(
    siteId: Long,
    resolver: VideoUrlResolver,
): DomainVideo {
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

    val playbackUrl = pipeline.mp4Urls
        ?: pipeline.hlsUrl
        ?: pipeline.srcWidth?.firstOrNull()
        ?: error("Video $videoId has no usable playback url")

    val thumbnail = userSupplied.thumbnailUrl?.takeIf { it.isNotBlank() }
        ?: pipeline.dashUrl?.firstOrNull()

    return DomainVideo(
        id = videoId,
        siteId = siteId,
        title = userSupplied.title.orEmpty(),
        description = userSupplied.description.orEmpty(),
        createDate = createDate ?: Date(),
        lastModified = lastModified ?: Date(),
        favorites = favorites ?: 0,
        duration = sourceInfo.duration ?: 0L,
        videoUrl = playbackUrl,
        imageUrl = thumbnail,
        rotate = pipeline.inputRotate.orEmpty(),
        frameCaptureWidth = pipeline.frameCaptureWidth ?: 0,
        frameCaptureHeight = pipeline.frameCaptureHeight ?: 0,
        aspectRatio = pipeline.aspectRatio(),
        caption = userSupplied.caption.orEmpty(),
        category = userSupplied.categoryUrl?.let { resolver.resolveCategory(it) }
            ?: VideoCategory.`Default`,
        viewableDownload = userSupplied.downloadUrl?.let { resolver.resolveDownloadedVideo(it) }
            ?: DownloadedVideo.`Default`,
    )
}

suspend fun List<Video>.toDomain(
    siteId: Long,
    resolver: VideoUrlResolver,
): List<DomainVideo?> = map { dto ->
    // A mapping failure on one item is logged and yields null for that item only.
    runCatching { dto.toDomain(siteId, resolver) }
        .onFailure { Timber.e(it) }
        .getOrNull()
}

private fun PipelineGeneratedMetadata.aspectRatio(): Float {
    val w = thumbnailUrls
    val h = srcHeight
    if (w == null || h == null || w <= 0 || h <= 0) return 0f
    return w.toFloat() / h.toFloat()
}
