/*
 * Turns the player's play-when-ready flag and playback state into a cold flow of PlaybackState
 * values. Each collection first emits the mapped current state, then adds a listener that forwards
 * later changes through the same mapper, and removes it when collection stops.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.video.domain.PlaybackState
import com.weldaza.fma.feature.video.domain.mapper.PlaybackStateMapper
import com.weldaza.fma.model2.FlowQuery
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class GetVideoPlayerStateFlow(
    private val videoPlayer: ExoPlayer
) : FlowQuery<Unit?, PlaybackState> {

    override operator fun invoke(p1: Unit?): Flow<PlaybackState> {
        return callbackFlow {
            // Seeding with the current state lets a new collector see the player's status before
            // any change happens.
            trySendBlocking(
                PlaybackStateMapper.map(
                    playWhenReady = videoPlayer.playWhenReady,
                    playbackState = videoPlayer.getPlaybackState()
                )
            )

            val playerListener = PlayerStateListener(this)

            videoPlayer.addListener(playerListener)
            // Suspends until the collector cancels, which callbackFlow requires, and then detaches
            // the listener from the player.
            awaitClose { videoPlayer.removeListener(playerListener) }
        }
    }

    private class PlayerStateListener(
        private val channel: ProducerScope<PlaybackState>
    ) : Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            channel.trySendBlocking(
                PlaybackStateMapper.map(
                    playWhenReady = playWhenReady,
                    playbackState = playbackState
                )
            )
        }
    }
}
