package app.video.model

import androidx.paging.DataSource
import app.video.domain.Video
import app.video.domain.VideoCategory
import app.video.model.request.VideoPage
import kotlinx.coroutines.flow.Flow

/**
 * The studio's on-demand videos: categories, pages of videos, a video, and the last known playback state of each.
 * Reads go to the cache or the network as [PagedListSource] says; the studio is the one selected for videos.
 */
interface VirtualWellnessRepository {

    /** A page of videos, paired with the total count (-1 when it comes from the cache). */
    fun getVideos(
        params: VideoPage,
        source: PagedListSource = PagedListSource.Remote
    ): Flow<Pair<List<Video>, Int>>

    /** The studio's video categories, sorted by the first entry of [sortBy]. */
    suspend fun getStudioCategories(
        sortBy: List<Pair<CategoryOrder, Boolean>> = listOf(CategoryOrder.Category to true),
        source: PagedListSource = PagedListSource.Remote
    ): Flow<List<CategoryResult>>

    suspend fun getVideoState(videoId: String): VideoState

    suspend fun saveVideoState(videoState: VideoState)

    fun getVideo(id: String, source: PagedListSource = PagedListSource.Remote): Flow<Video>

    /** The first page (or [page]) of the studio's videos in [category]; [VideoCategory.Default] for all. */
    suspend fun createVideoRequestParams(
        category: VideoCategory = VideoCategory.Default,
        videoKind: VideoKind = VideoKind.All,
        page: Int = 0,
        sortBy: List<Pair<SortKey, Boolean>> = listOf(SortKey.CREATED to false),
        limit: Int = DEFAULT_PAGE_SIZE
    ): VideoPage

    /** Loads the first [limit] videos of each category in [categories] and caches them. */
    suspend fun fetchVideoCollectionsByCategory(
        categories: List<VideoCategory>,
        limit: Int = DEFAULT_PAGE_SIZE
    ): List<CategoryItem>

    /** The cached categories of the studio, each with its cached videos. */
    suspend fun getVideoCollectionDataSource(
        categories: List<VideoCategory> = emptyList(),
        limit: Int = DEFAULT_PAGE_SIZE,
        sortBy: Pair<CategoryOrder, Boolean> = CategoryOrder.Category to true
    ): DataSource.Factory<Int, CategoryItem>

    /** Deletes every cached video, category and playback state; returns the number of rows deleted. */
    suspend fun purgeAll(): Int

    suspend fun deleteStudioVideos(): Int

    suspend fun deleteStudioCategories(): Int

    suspend fun deleteStudioVideosInCategory(categoryId: String): Int

    /** The cached videos that [params] selects, all pages. */
    fun getVideosDataSource(params: VideoPage): DataSource.Factory<Int, Video>

    companion object {
        const val DEFAULT_PAGE_SIZE = 10
    }
}
