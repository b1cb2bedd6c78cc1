/*
 * Moves the video player screen's single argument, a parcelable VideoPlayerView, into and out of a
 * Bundle; toBundle and fromBundle must use the same "videoView" key or the argument is lost.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import androidx.navigation.NavArgs
import com.weldaza.fma.feature.video.presentation.VideoPlayerView

data class VideoPlayerFragmentArgs(
    val videoView: VideoPlayerView
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("videoView", this.videoView)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
            // The bundle needs this class's loader to rebuild the parcelable VideoPlayerView while
            // reading it back.
            bundle.classLoader = VideoPlayerFragmentArgs::class.java.classLoader
            val __videoView = bundle.getParcelable<VideoPlayerView>("videoView")
                ?: throw IllegalArgumentException("Required argument \"videoView\" is missing and does not have an android:defaultValue")
            return VideoPlayerFragmentArgs(__videoView)
        }
    }
}
