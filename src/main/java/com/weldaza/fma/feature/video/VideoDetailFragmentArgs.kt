/*
 * Parses the video detail screen's navigation arguments from a Bundle and rejects a Bundle that
 * has no "video_id" key.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoDetailFragmentArgs(
    val videoId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoDetailFragmentArgs {
            bundle.classLoader = VideoDetailFragmentArgs::class.java.classLoader
            val __videoId : String?
            if (bundle.containsKey("video_id")) {
                __videoId = bundle.getString("video_id")
            } else {
                throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
            }
            return VideoDetailFragmentArgs(__videoId)
        }
    }
}
