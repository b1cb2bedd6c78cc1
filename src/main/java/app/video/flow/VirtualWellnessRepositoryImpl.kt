/*
 * Serves videos, studio categories and watch states, either from the local cache through the DAOs
 * or from the remote video service, picking the path from the PagedListSource passed in. Remote
 * fetches write what they return into the cache unless skipCaching is set. For the Remote source,
 * the cache flows are handed together with this repository to wrapper flows. Every studio-scoped
 * query or delete asks StudioSelectionService for the selected studio id at the moment it runs, so
 * changing the selection affects the next call and not earlier ones.
 */
package app.video.flow

import androidx.paging.DataSource
import com.galrelor.videoplayer.data.cache.CacheStudioCategoryDao
import com.galrelor.videoplayer.data.cache.CacheVideoDao
import com.galrelor.videoplayer.data.cache.CacheVideoStateDao
import com.galrelor.videoplayer.data.cache.mapping.toOrderBy
import com.galrelor.videoplayer.data.cache.mapping.toCache
import com.galrelor.videoplayer.data.cache.mapping.toCategoryOrder
import app.video.model.CategoryItem
import app.video.model.CategoryOrder
import app.video.model.CategoryResult
import app.video.model.PagedListSource
import app.video.model.SortKey
import virtualwellness.core.data.service.StudioSelectionService
import app.video.domain.Video
import app.video.domain.VideoCategory
import app.video.model.VideoKind
import app.video.model.VideoState
import app.video.domain.ReferenceDataRepository
import app.video.model.VirtualWellnessRepository
import app.video.model.toComparator
import app.video.model.mapping.toVideoState
import app.video.model.request.VideoPage
import app.video.model.request.VideoRequest
import app.video.model.request.toVideoRequest
import app.video.mapper.toCategoryItem
import app.video.mapper.toCategoryResult
import app.video.mapper.toDomain
import app.video.tokenrefresh.VideoService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class VirtualWellnessRepositoryImpl(
    private val virtualWellnessService: VideoService,
    private val studioSelectionService: StudioSelectionService,
    private val referenceDataRepository: ReferenceDataRepository,
    private val cacheVideoDao: CacheVideoDao,
    private val cacheVideoStateDao: CacheVideoStateDao,
    private val cacheStudioCategory: CacheStudioCategoryDao
) : VirtualWellnessRepository {

    /**
     * The id is fetched on every call and never stored in a field, so each operation uses
     * whichever studio is selected when it runs.
     */
    private suspend fun getStudioId(): Long = studioSelectionService.getSelectedStudioId()

    override fun getVideos(
        params: VideoPage,
        source: PagedListSource
    ): Flow<Pair<List<Video>, Int>> = when (source) {
        is PagedListSource.VideoFetchOptions -> flow {
            // This is a one-shot flow: it emits a single network result and completes, and
            // source.skipCaching decides whether that result is written to the cache.
            emit(getVideosRemote(params.toVideoRequest(), source.skipCaching))
        }

        PagedListSource.Local -> VideosFlow(cacheVideoDao.observeVideos(params))
        // distinctUntilChanged drops a cache emission equal to the one before it, so VideoPageFlow
        // does not receive the same list twice in a row.
        PagedListSource.Remote -> VideoPageFlow(observeCachedVideos(params).distinctUntilChanged(), this, params)
    }

    override suspend fun getStudioCategories(
        sortBy: List<Pair<CategoryOrder, Boolean>>,
        source: PagedListSource
    ): Flow<List<CategoryResult>> = when (source) {
        is PagedListSource.VideoFetchOptions -> flow { emit(getRemoteStudioCategories(sortBy, source.skipCaching)) }
        // getStudioId runs once, when this function is called, so the returned flow stays tied to
        // that studio even if the selection changes later.
        PagedListSource.Local -> observeStudioCategories(getStudioId(), sortBy)
        PagedListSource.Remote -> StudioCategoriesFlow(
            observeStudioCategories(getStudioId(), sortBy).distinctUntilChanged(),
            this,
            sortBy
        )
    }

    /**
     * A missing cache row becomes UnwatchedState for the same id, so callers always get a state
     * and never null.
     */
    override suspend fun getVideoState(videoId: String): VideoState =
        cacheVideoStateDao.findVideoState(videoId)?.toVideoState() ?: VideoState.UnwatchedState(videoId)

    override suspend fun saveVideoState(videoState: VideoState) {
        // Inserts the mapped state through the DAO; how a repeated videoId is handled depends on
        // that DAO.
        cacheVideoStateDao.insertVideoState(videoState.toCache())
    }

    override fun getVideo(id: String, source: PagedListSource): Flow<Video> = when (source) {
        is PagedListSource.VideoFetchOptions -> flow {
            emit(getRemoteVideo(getStudioId(), id, source.skipCaching))
        }

        // The observed cache value is nullable here, and the id is passed along with it to
        // VideoFlow.
        PagedListSource.Local -> VideoFlow(observeCachedVideo(id), id)

        // Uses the cached video, loads it from the network only when nothing is cached
        PagedListSource.Remote -> flow {
            // first() takes only the current cache value, so this flow emits once and does not
            // follow later cache changes. On a miss, getRemoteVideo keeps its default of writing
            // to the cache and throws if the service returns no video.
            emit(observeCachedVideo(id).first() ?: getRemoteVideo(getStudioId(), id))
        }
    }

    override suspend fun createVideoRequestParams(
        category: VideoCategory,
        videoKind: VideoKind,
        page: Int,
        sortBy: List<Pair<SortKey, Boolean>>,
        limit: Int
    ): VideoPage {
        // The arguments are positional, so this order must match the VideoPage constructor.
        return VideoPage(
            getStudioId(),
            page,
            limit,
            category,
            videoKind,
            sortBy
        )
    }

    override suspend fun fetchVideoCollectionsByCategory(
        categories: List<VideoCategory>,
        limit: Int
    ): List<CategoryItem> {
        // This always hits the network with caching on, so the videos of each returned collection
        // are written to the cache.
        return getVideoCollectionsRemote(getStudioId(), limit, categories)
    }

    override suspend fun getVideoCollectionDataSource(
        categories: List<VideoCategory>,
        limit: Int,
        sortBy: Pair<CategoryOrder, Boolean>
    ): DataSource.Factory<Int, CategoryItem> {
        val studioId = getStudioId()
        // Only the single sortBy pair becomes an order clause, and mapByPage converts each page as
        // it loads.
        return cacheStudioCategory.findCategoriesPaged(
            studioId,
            listOf(sortBy.first.toOrderBy(sortBy.second))
        ).mapByPage(VideoCollectionMapper(studioId, sortBy))
    }

    override suspend fun purgeAll(): Int {
        // The result is the total number of rows deleted across the video, category and state
        // tables; for example 10 videos, 3 categories and 2 states give 15.
        var result = 0
        result += cacheVideoDao.deleteAllVideos()
        result += cacheStudioCategory.deleteAllCategories()
        result += cacheVideoStateDao.deleteAllVideoStates()
        return result
    }

    override suspend fun deleteStudioVideos(): Int {
        return cacheVideoDao.deleteVideosByStudio(getStudioId())
    }

    override suspend fun deleteStudioCategories(): Int {
        return cacheStudioCategory.deleteCategoriesByStudio(getStudioId())
    }

    override suspend fun deleteStudioVideosInCategory(categoryId: String): Int {
        return cacheVideoDao.deleteVideosByCategory(getStudioId(), categoryId)
    }

    override fun getVideosDataSource(params: VideoPage): DataSource.Factory<Int, Video> {
        // This uses the cache only and never calls the service.
        return cacheVideoDao.findVideosPaged(params).mapByPage(VideoListMapper)
    }

    private fun observeCachedVideos(
        videoPage: VideoPage
    ): Flow<List<Video>> = VideoListFlow(cacheVideoDao.observeVideos(videoPage))

    private fun observeStudioCategories(
        studioId: Long,
        sortBy: List<Pair<CategoryOrder, Boolean>>
    ): Flow<List<CategoryResult>> = CachedCategoriesFlow(
        cacheStudioCategory.observeCategories(
            studioId,
            sortBy.map { (first, second) ->
                first.toOrderBy(second)
            }
        )
    )

    private fun observeCachedVideo(videoId: String): Flow<Video?> =
        CacheVideoFlow(cacheVideoDao.observeVideo(videoId))

    internal suspend fun getVideosRemote(
        videoRequest: VideoRequest,
        skipCaching: Boolean = false
    ): Pair<List<Video>, Int> {
        // A null payload returns an empty list paired with 0, and nothing is cached.
        val videoResponse = virtualWellnessService.getVideos(
            studioId = videoRequest.studioId,
            offset = videoRequest.offset,
            limit = videoRequest.limit,
            categoryId = videoRequest.categoryId,
            difficultyId = videoRequest.difficultyId
        ).payload ?: return emptyList<Video>() to 0
        return videoResponse.toDomain(videoRequest.studioId, referenceDataRepository)?.also { (list, _) ->
            if (!skipCaching) {
                cacheVideoDao.insertAll(list.toCache())
            }
        } ?: (emptyList<Video>() to 0)
    }

    private suspend fun getVideoCollectionsRemote(
        studioId: Long,
        limit: Int,
        categories: List<VideoCategory>,
        skipCaching: Boolean = false
    ): List<CategoryItem> {
        // The offset is fixed at 0, so this returns at most the first `limit` collections. A null
        // collections field gives an empty result.
        return virtualWellnessService.getVideoCollections(
            studioId = getStudioId(),
            offset = 0,
            limit = limit,
            categoryIds = categories.map { videoCategory -> videoCategory.id }
        ).collections.orEmpty().map {
            // apply returns the item unchanged after its videos are cached, so the mapped list
            // still holds every item.
            it.toCategoryItem(studioId, referenceDataRepository).apply {
                if (!skipCaching) {
                    cacheVideoDao.insertAll(videos.toCache())
                }
            }
        }
    }

    private suspend fun getRemoteVideo(
        studioId: Long,
        videoId: String,
        skipCaching: Boolean = false
    ): Video {
        return virtualWellnessService.getVideo(studioId, videoId)
            .video?.toDomain(studioId, referenceDataRepository)?.also { video ->
                if (!skipCaching) {
                    cacheVideoDao.insert(video.toCache())
                }
            } ?: error("Video couldn't load")
    }

    internal suspend fun getRemoteStudioCategories(
        sortBy: List<Pair<CategoryOrder, Boolean>>,
        skipCaching: Boolean = false
    ): List<CategoryResult> {
        val studioId = getStudioId()
        // referenceDataRepository.getAllCategories() sits inside the map lambda, so it is called
        // once per category. A null aggregateVideoCategoryData ends in orEmpty and gives an empty
        // list.
        return virtualWellnessService.getCategories(studioId)
            .aggregateVideoCategoryData?.map { it.toCategoryResult(referenceDataRepository.getAllCategories()) }
            ?.also { categoryList ->
                if (!skipCaching) {
                    // The cache insert happens before sorting, so the cache gets the categories in
                    // service order and only the returned list is sorted.
                    cacheStudioCategory.insertAll(categoryList.map { it.toCategoryOrder(studioId) })
                }
            }?.let { categoryList ->
                // Only the first sort entry is applied
                sortBy.firstOrNull()?.let { categoryList.sortedWith(it.toComparator()) } ?: categoryList
            }.orEmpty()
    }
}
