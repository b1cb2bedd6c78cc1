package app.video.model

/**
 * How far a member has watched a video.
 */
sealed class VideoState {
    abstract val videoId: String

    data class UnwatchedState(override val videoId: String) : VideoState()

    data class InProgressState(override val videoId: String, val progressMillis: Long) : VideoState()

    data class CompletedState(override val videoId: String) : VideoState()
}
