package app.video.domain

/**
 * A video's difficulty level, from the reference data.
 */
data class DownloadedVideo(
    val id: String,
    val name: String,
) {
    companion object {
        /** Stands for a video whose difficulty is unknown. */
        val Default = DownloadedVideo(id = "", name = "")
    }
}
