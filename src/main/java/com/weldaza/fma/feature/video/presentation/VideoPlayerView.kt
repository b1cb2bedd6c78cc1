package com.weldaza.fma.feature.video.presentation

import android.os.Parcelable
import android.widget.ImageView
import kotlinx.parcelize.Parcelize

/**
 * What the player needs of a video: its stream, its length and shape, and what sharing it says.
 */
@Parcelize
data class VideoPlayerView(
    val videoId: String,
    val videoTitle: String,
    val instructor: String,
    val durationSeconds: Long,
    val aspectRatio: Float,
    val videoPlaybackUrl: String,
    val imageUrl: String?,
) : Parcelable

/** Shows the video's thumbnail in [imageView]. */
fun VideoPlayerView.fill(imageView: ImageView) = VideoImageLoader.load(imageUrl, imageView)
