/*
 * Converts a video's playback state into a cached WatchProgress record; only the in-progress state
 * keeps its position, and unwatched and completed states both store 0 milliseconds.
 */
package com.galrelor.videoplayer.data.cache.mapping

import com.galrelor.videoplayer.data.cache.entity.WatchProgress
import app.video.model.VideoState

fun VideoState.toCache(): WatchProgress {
    return when (this) {
        is VideoState.InProgressState -> WatchProgress(videoId, WatchProgress.WatchStatus.IN_PROGRESS, progressMillis)
        is VideoState.UnwatchedState -> WatchProgress(videoId, WatchProgress.WatchStatus.UNWATCHED, 0L)
        is VideoState.CompletedState -> WatchProgress(videoId, WatchProgress.WatchStatus.COMPLETED, 0L)
    }
}
