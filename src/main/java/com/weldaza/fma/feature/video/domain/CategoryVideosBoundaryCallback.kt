package com.weldaza.fma.feature.video.domain

import androidx.paging.PagedList
import com.weldaza.fma.loadingstate.LoadingState
import app.video.model.PagedListSource
import app.video.domain.Video
import app.video.model.VirtualWellnessRepository
import app.video.model.request.VideoPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * This boundary callback is instantiated per Category. The [repository] is used to fetch pages of videos;
 * it is the responsibility of the callback to set the current position from which
 * to continue fetching and to update the current boundary state of the underlying PagedList.
 */
class CategoryVideosBoundaryCallback(
    private val scope: CoroutineScope,
    private val repository: VirtualWellnessRepository,
    private val params: VideoPage
) : PagedList.BoundaryCallback<Video>() {

    private var currentParams = params
    /**
     * -1 means no page has been fetched since creation or the last refresh; it lies outside any
     * 0..n range, so the next fetch always runs.
     */
    private var videoCount: Int = -1

    // Used for observing the status of the initial data load of an instance of PagedList
    private val mutableRefreshState: MutableStateFlow<LoadingState?> = MutableStateFlow(null)
    val refreshState: Flow<LoadingState?> = mutableRefreshState

    // Used for observing the status of appending data to an instance of PagedList
    private val mutableAppendState: MutableStateFlow<LoadingState?> = MutableStateFlow(null)
    val appendState: Flow<LoadingState?> = mutableAppendState


    override fun onZeroItemsLoaded() {
        // Refresh and append share one guard, so neither starts while the other is Loading.
        if (mutableRefreshState.value != LoadingState.Loading && mutableAppendState.value != LoadingState.Loading) {
            scope.launch {
                mutableRefreshState.value = LoadingState.Loading
                try {
                    // Restarts from the first page, whatever earlier appends advanced.
                    currentParams = params
                    videoCount = -1
                    fetchPage()
                    // Reached only after the repository flow completes, since collect suspends
                    // until then.
                    mutableRefreshState.value = LoadingState.Idle
                } catch (exception: Exception) {
                    mutableRefreshState.value = LoadingState.Error(exception)
                }
            }
        }

    }

    override fun onItemAtEndLoaded(itemAtEnd: Video) {
        // Also skipped during a refresh, so an append never advances params that the refresh is
        // resetting.
        if (mutableRefreshState.value != LoadingState.Loading && mutableAppendState.value != LoadingState.Loading) {
            scope.launch {
                mutableAppendState.value = LoadingState.Loading
                try {
                    fetchPage()
                    mutableAppendState.value = LoadingState.Idle
                } catch (exception: Exception) {
                    mutableAppendState.value = LoadingState.Error(exception)
                }
            }
        }
    }


    // Skips fetching once the pages before this one hold all the videos the server counts
    private suspend fun fetchPage() {
        if (videoCount !in 0..currentParams.totalCount()) {
            repository.getVideos(
                currentParams,
                source = PagedListSource.VideoFetchOptions()
            ).collect { (_, total) ->
                currentParams = currentParams.next()
                // Each emission advances one page and overwrites the count, so the last emission's
                // total wins.
                videoCount = total
            }
        }
    }
}
