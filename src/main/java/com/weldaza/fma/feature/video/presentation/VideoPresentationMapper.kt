package com.weldaza.fma.feature.video.presentation

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.video.domain.Video
import com.weldaza.willowlondon.R

/** A short text shown with a tinted icon: a video's difficulty. */
data class VideoLabel(val text: String, @ColorInt val color: Int)

/** A video as a list row or thumbnail shows it. */
data class VideoPresentation(
    val title: String,
    val instructor: String,
    val duration: String,
    val difficulty: VideoLabel,
    val imageUrl: String?,
)

/** A video as its detail screen shows it. */
data class VideoDetailPresentation(
    val label: VideoLabel,
    val title: String,
    val duration: String,
    val description: String,
)

/**
 * Maps a [Video] to what the Video tab's lists, the detail screen and the player show.
 */
object VideoPresentationMapper {

    fun map(video: Video, context: Context): VideoPresentation = VideoPresentation(
        title = video.title,
        instructor = video.instructor,
        duration = duration(video, context),
        difficulty = difficulty(video, context),
        imageUrl = video.imageUrl,
    )

    fun toDetailPresentation(video: Video, context: Context): VideoDetailPresentation = VideoDetailPresentation(
        label = difficulty(video, context),
        title = video.title,
        duration = duration(video, context),
        description = video.description,
    )

    fun toPlayerData(video: Video): VideoPlayerView = VideoPlayerView(
        videoId = video.id,
        videoTitle = video.title,
        instructor = video.instructor,
        durationSeconds = video.duration,
        aspectRatio = video.aspectRatio,
        videoPlaybackUrl = video.videoUrl,
        imageUrl = video.imageUrl,
    )

    private fun duration(video: Video, context: Context): String =
        context.getString(R.string.video_duration_minutes, (video.duration + 59) / 60)

    private fun difficulty(video: Video, context: Context): VideoLabel =
        VideoLabel(video.viewableDownload.name, ContextCompat.getColor(context, R.color.colorAccent))
}
