package com.weldaza.fma.feature.video

import androidx.paging.PagedList
import app.video.model.CategoryItem
import app.video.model.CategoryResult
import app.video.model.VirtualWellnessRepository
import com.weldaza.fma.loadingstate.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import virtualwellness.data.domain.model.paging.PageFetchCallbacks

/**
 * Boundary callback of the video collection: the paged list shows the cached categories of the studio with their
 * cached videos; when it runs out, the videos of the next [PageFetchCallbacks.pageSize] categories of [categories]
 * are loaded through the [repository], which caches them and so refreshes the list.
 */
class VideoCollectionDataSource(
    private val scope: CoroutineScope,
    private val repository: VirtualWellnessRepository,
    private val categories: Flow<List<CategoryResult>>,
    private val fetchCallbacks: PageFetchCallbacks
) : PagedList.BoundaryCallback<CategoryItem>() {

    // Status of the initial load of the collection
    private val zeroLoadingState: MutableStateFlow<LoadingState?> = MutableStateFlow(null)

    // Status of loading the videos of further categories
    private val moreLoadingState: MutableStateFlow<LoadingState?> = MutableStateFlow(null)

    fun zeroLoadingStates(): Flow<LoadingState?> = zeroLoadingState

    fun moreLoadingStates(): Flow<LoadingState?> = moreLoadingState

    private val isLoading: Boolean
        get() = zeroLoadingState.value == LoadingState.Loading || moreLoadingState.value == LoadingState.Loading

    override fun onZeroItemsLoaded() {
        if (isLoading) return
        zeroLoadingState.value = LoadingState.Loading
        scope.launch {
            try {
                fetchCallbacks.reset()
                fetchNextPage()
                zeroLoadingState.value = LoadingState.Idle
            } catch (exception: Exception) {
                zeroLoadingState.value = LoadingState.Error(exception)
            }
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: CategoryItem) {
        if (isLoading || fetchCallbacks.isComplete) return
        moreLoadingState.value = LoadingState.Loading
        scope.launch {
            try {
                fetchNextPage()
                moreLoadingState.value = LoadingState.Idle
            } catch (exception: Exception) {
                moreLoadingState.value = LoadingState.Error(exception)
            }
        }
    }

    private suspend fun fetchNextPage() {
        val studioCategories = categories.first()
        val page = fetchCallbacks.nextPage(studioCategories.size)
        val pageCategories = studioCategories.slice(page).map { it.category }
        if (pageCategories.isNotEmpty()) {
            repository.fetchVideoCollectionsByCategory(pageCategories)
        }
        fetchCallbacks.onPageFetched(pageCategories.size)
    }
}
