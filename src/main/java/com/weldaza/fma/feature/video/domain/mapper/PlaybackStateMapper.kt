/*
 * Turns the player's integer state and play-when-ready flag into a PlaybackState, carrying the
 * flag into every variant; STATE_IDLE and any unmatched value both become Idle.
 */
package com.weldaza.fma.feature.video.domain.mapper

import com.google.android.exoplayer2.Player
import com.weldaza.fma.feature.video.domain.PlaybackState

/**
 * Maps the player's state ([Player.STATE_IDLE] ...) and play-when-ready flag to a [PlaybackState].
 */
object PlaybackStateMapper {
    fun map(playWhenReady: Boolean, playbackState: Int): PlaybackState = when (playbackState) {
        Player.STATE_BUFFERING -> PlaybackState.Buffering(playWhenReady)
        Player.STATE_READY -> PlaybackState.Ready(playWhenReady)
        Player.STATE_ENDED -> PlaybackState.Ended(playWhenReady)
        else -> PlaybackState.Idle(playWhenReady)
    }
}
