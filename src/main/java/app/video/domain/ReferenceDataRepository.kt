package app.video.domain

/**
 * The video reference data (categories and difficulty levels), cached and loaded from the network when the cache
 * has nothing fresh. A category or difficulty is looked up by its id or its name.
 */
interface ReferenceDataRepository {

    suspend fun getDifficulty(difficultyName: String?): DownloadedVideo?

    suspend fun getCategory(categoryName: String?): VideoCategory?

    suspend fun getAllCategories(): List<VideoCategory>?
}
