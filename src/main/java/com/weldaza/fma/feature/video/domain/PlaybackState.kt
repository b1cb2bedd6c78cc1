/*
 * Models a player's state as one of four cases, each carrying a playWhenReady flag, and reduces
 * them to one isReady flag.
 */
package com.weldaza.fma.feature.video.domain

sealed class PlaybackState(playWhenReady: Boolean) {
    abstract val isReady: Boolean

    data class Buffering(val playWhenReady: Boolean) : PlaybackState(playWhenReady) {
        override val isReady: Boolean
            get() = false

        /**
         * Replaces the data class default text with a readable label, e.g. "Buffering and
         * playWhenReady = true".
         */
        override fun toString(): String = "Buffering and playWhenReady = $playWhenReady"
    }

    data class Ready(val playWhenReady: Boolean) : PlaybackState(playWhenReady) {
        /**
         * Only this case can be ready: Ready(true) gives true, while Ready(false), a prepared but
         * paused player, gives false.
         */
        override val isReady: Boolean
            get() = playWhenReady

        override fun toString(): String = "Ready and playWhenReady = $playWhenReady"
    }

    data class Idle(val playWhenReady: Boolean) : PlaybackState(playWhenReady) {
        override val isReady: Boolean
            get() = false

        override fun toString(): String = "Idle and playWhenReady = $playWhenReady"
    }

    data class Ended(val playWhenReady: Boolean) : PlaybackState(playWhenReady) {
        override val isReady: Boolean
            get() = false

        override fun toString(): String = "Ended and playWhenReady = $playWhenReady"
    }
}
