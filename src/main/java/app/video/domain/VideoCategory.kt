package app.video.domain

/**
 * A video category of the reference data.
 */
data class VideoCategory(
    val id: String,
    val name: String,
    val description: String,
) {
    companion object {
        /** Stands for "no category": a video whose category is unknown, or a request for all categories. */
        val Default = VideoCategory(id = "", name = "", description = "")
    }
}
