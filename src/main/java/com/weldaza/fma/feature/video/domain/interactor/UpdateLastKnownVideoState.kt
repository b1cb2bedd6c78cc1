/*
 * Sorts a playback position into an unwatched, completed or in-progress state and saves that state
 * through the repository.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.video.data.params.LastKnownVideoStateParam
import com.weldaza.fma.model2.SuspendUseCase
import app.video.model.VideoState.CompletedState
import app.video.model.VideoState.InProgressState
import app.video.model.VideoState.UnwatchedState
import app.video.model.VirtualWellnessRepository

class UpdateLastKnownVideoState(
    private val virtualWellnessRepository: VirtualWellnessRepository
) : SuspendUseCase<LastKnownVideoStateParam?, Unit> {

    override suspend fun invoke(p1: LastKnownVideoStateParam?) {
        // A null parameter saves nothing.
        if (p1 == null) return

        val duration = p1.videoDurationMillis

        // Checked first, so with duration 60000 a position of 8000 is unwatched, 56000 passes the
        // 55000 threshold and is completed, and 30000 stays in progress; an 8000 ms clip at 5000
        // is still unwatched.
        val state = if (0 <= p1.videoPositionMillis && p1.videoPositionMillis <= MIN_IN_PROGRESS_TIME_MILLIS) {
            UnwatchedState(videoId = p1.videoId)
        } else if (duration - completionTimeMillis <= p1.videoPositionMillis && p1.videoPositionMillis <= Int.MAX_VALUE) {
            CompletedState(videoId = p1.videoId)
        } else {
            InProgressState(videoId = p1.videoId, progressMillis = p1.videoPositionMillis)
        }

        virtualWellnessRepository.saveVideoState(
            videoState = state
        )
    }

    private companion object {
        private const val completionTimeMillis = 5000L

        private const val MIN_IN_PROGRESS_TIME_MILLIS = 10000
    }
}
