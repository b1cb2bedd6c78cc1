/*
 * Maps each distinct playback state to a position stream, with flatMapLatest cancelling the
 * previous stream on every change. A ready state polls the player in a loop paced by the delay
 * calculator; buffering or not-ready emits the current position once, ended emits the duration
 * once, and other states emit nothing.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.video.domain.PlaybackState
import com.weldaza.fma.feature.video.data.params.QuantizeDelayIntervalParam
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Returns a [Flow] which dispatch the video content position changes.
 * While playing, the position is sampled with a delay computed by [ProgressDelayCalculator].
 */
class GetVideoPlayerPositionFlow(
    private val videoPlayer: ExoPlayer,
    private val getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    private val quantizeDelayInterval: ProgressDelayCalculator
) : FlowQuery<Unit, @JvmSuppressWildcards Long> {

    override fun invoke(parameter: Unit?): Flow<Long> {
        return getVideoPlayerStateFlow.invoke().distinctUntilChanged()
            .flatMapLatest {
                when (it) {
                    is PlaybackState.Ready ->
                        if (it.isReady) {
                            buildActivePositionFlow()
                        } else {
                            buildContentPositionFlow()
                        }
                    is PlaybackState.Buffering -> {
                        buildContentPositionFlow()
                    }
                    is PlaybackState.Ended -> {
                        // Ended reports the duration so the position reads as the content's end.
                        buildCurrentPositionFlow()
                    }
                    else -> {
                        // An empty flow stops position updates until the next distinct state.
                        buildEmptyFlow()
                    }
                }
            }
    }

    private fun buildActivePositionFlow(): Flow<Long> {
        return channelFlow {
            if (isClosedForSend) return@channelFlow
            var currentPosition = videoPlayer.currentPosition
            send(currentPosition)
            while (true) {
                // The delay is recomputed each pass from the last sent position and the current
                // duration, so the sampling interval can change as playback advances.
                delay(quantizeDelayInterval.invoke(
                    QuantizeDelayIntervalParam(
                        currentPosition,
                        videoPlayer.duration
                    )
                ))
                // After the delay the channel may have closed, so the loop exits instead of
                // sending; cancellation by flatMapLatest also interrupts the delay itself.
                if (isClosedForSend) return@channelFlow
                currentPosition = videoPlayer.currentPosition
                send(currentPosition)
            }
        }
    }

    private fun buildCurrentPositionFlow(): Flow<Long> {
        return flowOf(videoPlayer.duration)
    }

    private fun buildEmptyFlow(): Flow<Long> {
        return emptyFlow()
    }

    private fun buildContentPositionFlow(): Flow<Long> {
        return flowOf(videoPlayer.currentPosition)
    }
}
