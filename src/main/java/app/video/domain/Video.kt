package app.video.domain

import java.util.Date

/**
 * An on-demand video of a studio, as the app shows and plays it.
 *
 * @property siteId the studio the video belongs to
 * @property duration length in seconds
 * @property videoUrl the playback url (HLS, DASH or MP4)
 * @property imageUrl the thumbnail, when there is one
 * @property viewableDownload the video's difficulty level
 */
data class Video(
    val id: String,
    val siteId: Long,
    val title: String,
    val description: String,
    val createDate: Date,
    val lastModified: Date,
    val favorites: Int,
    val duration: Long,
    val videoUrl: String,
    val imageUrl: String?,
    val rotate: String,
    val frameCaptureWidth: Int,
    val frameCaptureHeight: Int,
    val aspectRatio: Float,
    val instructor: String,
    val category: VideoCategory,
    val viewableDownload: DownloadedVideo,
)
