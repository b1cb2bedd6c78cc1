/*
 * Builds the navigation action from the video category screen to the video detail screen. The
 * chosen video's id travels in the argument bundle under "video_id".
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

class VideoCategoryDirections private constructor() {
  private data class ActionVideoCategoryFragmentToVideoDetailFragment(private val videoId: String?) : NavDirections {
    override fun getActionId(): Int = R.id.action_videoCategoryFragment_to_videoDetailFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null id is stored as-is under the key rather than being omitted.
      result.putString("video_id", this.videoId)
      return result
    }
  }

  companion object {
    fun toVideoDetail(videoId: String?): NavDirections = ActionVideoCategoryFragmentToVideoDetailFragment(videoId)
  }
}
