package app.video.model

/**
 * Which of the studio's videos a page asks for.
 */
sealed class VideoKind {
    /** Every video of the page's category. */
    object All : VideoKind()
}
