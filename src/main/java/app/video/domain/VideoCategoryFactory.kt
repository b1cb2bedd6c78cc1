package app.video.domain

/**
 * Picks the category named by id or name out of the loaded reference data.
 */
object VideoCategoryFactory {
    fun create(categories: List<VideoCategory>, categoryName: String?): VideoCategory? =
        categories.firstOrNull { it.id == categoryName || it.name == categoryName }
}
