/*
 * Serves video difficulties and categories from a local cache, and fetches remote reference data
 * when an entry is missing or expired. Each public lookup first waits for any fetch in progress,
 * then reads the DAO. On a miss it calls loadReferenceDataIntoDatabase, which writes both
 * categories and videos into the cache and returns the raw body so the caller can answer from it
 * directly. The shared loading flag limits fetches to one at a time: a caller that reaches the
 * loader while a fetch is running gets null instead of starting another request.
 */
package app.video.flow

import app.video.domain.DownloadedVideo
import app.video.domain.DownloadedVideoFactory
import app.video.domain.ReferenceDataRepository
import app.video.domain.VideoCategory
import app.video.domain.VideoCategoryFactory
import app.video.domain.mapping.toDownloadedVideo
import app.video.domain.mapping.toVideoCategory
import app.video.mapper.VideoCategoryMapper
import app.video.mapper.VideoItemMapper
import app.video.tokenrefresh.VideoReferenceDataService
import com.galrelor.videoplayer.data.cache.CacheCategoryDao
import com.galrelor.videoplayer.data.cache.CacheDifficultyDao
import com.galrelor.videoplayer.data.cache.CacheExpiry
import com.galrelor.videoplayer.data.cache.isExpired
import com.galrelor.videoplayer.data.cache.mapping.toCache
import kotlinx.coroutines.delay
import timber.log.Timber
import video.model.ReferenceDataBody

class ReferenceDataRepositoryImpl(
    private val remoteReferenceDataService: VideoReferenceDataService,
    private val cacheCategoryDao: CacheCategoryDao,
    private val cacheDifficultyDao: CacheDifficultyDao
) : ReferenceDataRepository {

    // True while reference data is being fetched and written to the cache
    private var loading = false

    override suspend fun getDifficulty(difficultyName: String?): DownloadedVideo? {
        waitForDatabaseLoaded()
        // An expired cached row is treated like a missing one, so it triggers a fresh fetch below.
        var difficulty = cacheDifficultyDao.findByName(difficultyName)?.let {
            if (!with(CacheExpiry) { it.isExpired() }) {
                it.toDownloadedVideo()
            } else null
        }

        if (difficulty == null) {
            // The fetched body is mapped directly rather than re-read from the cache that was just
            // written; a null body leaves the result null.
            val videos = loadReferenceDataIntoDatabase()?.videos()?.map { VideoItemMapper.toDownloadedVideo(it) }
            difficulty = videos?.let {
                DownloadedVideoFactory.create(it, difficultyName)
            }
        }

        return difficulty
    }

    override suspend fun getCategory(categoryName: String?): VideoCategory? {
        waitForDatabaseLoaded()

        var category = cacheCategoryDao.findByName(categoryName)?.let {
            if (!with(CacheExpiry) { it.isExpired() }) {
                it.toVideoCategory()
            } else null
        }

        if (category == null) {
            val categories =
                loadReferenceDataIntoDatabase()?.categories()?.map { category ->
                    VideoCategoryMapper.toVideoCategory(
                        category
                    )
                }
            category = categories?.let { VideoCategoryFactory.create(it, categoryName) }
        }

        return category
    }

    override suspend fun getAllCategories(): List<VideoCategory>? {
        waitForDatabaseLoaded()

        var databaseItems = cacheCategoryDao.getAll()
        // Expiry is judged on the whole list: when it is expired, every cached category is dropped
        // and the remote data is used.
        if (databaseItems.isExpired()) {
            databaseItems = emptyList()
        }
        val categories = databaseItems.map { it.toVideoCategory() }

        if (categories.isEmpty()) {
            val remoteCategories =
                loadReferenceDataIntoDatabase()?.categories()?.map {
                    VideoCategoryMapper.toVideoCategory(
                        it
                    )
                }
            // If the fetch yields nothing, the empty cached list is returned rather than null.
            if (remoteCategories != null) {
                return remoteCategories
            }
        }

        return categories
    }

    private suspend fun loadReferenceDataIntoDatabase(): ReferenceDataBody? {
        // Returning null here makes the caller report not found instead of issuing a duplicate
        // request.
        if (loading) {
            return null
        }
        loading = true

        // The flag is cleared before rethrowing so a failed request does not keep later callers
        // waiting in waitForDatabaseLoaded.
        val response = try {
            remoteReferenceDataService.getVideoReferenceData()
        } catch (e: Exception) {
            loading = false
            throw e
        }
        val repository = response.body() ?: run {
            loading = false
            return null
        }

        repository.categories()?.map { VideoCategoryMapper.toVideoCategory(it) }
            ?.map { it.toCache() }
            ?.let { cacheCategoryDao.insertAll(it) }

        repository.videos()?.map { VideoItemMapper.toDownloadedVideo(it) }
            ?.map { it.toCache() }
            ?.let { cacheDifficultyDao.insertAll(it) }

        loading = false

        return repository
    }


    /**
     * Polls once a second, so a lookup does not read the cache while a fetch is still writing it.
     */
    private suspend fun waitForDatabaseLoaded() {
        while (loading) {
            Timber.d("Waiting for database to load...")
            delay(1000)
        }
    }

}
