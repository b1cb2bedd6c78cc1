package com.weldaza.fma.feature.video.presentation

import android.widget.ImageView
import com.weldaza.willowlondon.R

/**
 * Shows a video's thumbnail. The app's image library (Glide) can't be had, so every thumbnail shows the blank
 * placeholder; its address is not loaded.
 */
object VideoImageLoader {

    fun load(presentation: VideoPresentation, imageView: ImageView) = load(presentation.imageUrl, imageView)

    fun load(imageUrl: String?, imageView: ImageView) {
        imageView.setImageResource(R.drawable.video_thumbnail_placeholder)
    }
}
