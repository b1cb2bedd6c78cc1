/*
 * Loads one category's information and paged videos and exposes them as LiveData. fetchVideos
 * hands the category id, a page size and two loading-state callbacks to the paged-list interactor,
 * then posts each emitted value, or a thrown error, to videos. reload runs a separate interactor
 * for the same category. All work runs in viewModelScope and stops when the ViewModel is cleared.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.video.data.params.ReloadVideosInCategoryParam
import com.weldaza.fma.feature.video.data.params.VideoCategoryInformationAndVideosPagedListParam
import com.weldaza.fma.feature.video.domain.interactor.GetCategoryInformationAndVideosPagedList
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideosInCategory
import com.weldaza.fma.feature.video.domain.interactor.model.CategoryInformationResult
import com.weldaza.fma.loadingstate.LoadingState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel for a video category.
 *
 * This view model publishes the category's video data flow and loading states
 * when fetching videos, and provides access to reload the category's videos.
 */
class VideoCategoryViewModel(
    private val categoryId: String,
    private val getCategoryAndVideos: GetCategoryInformationAndVideosPagedList,
    private val reloadVideosInCategory: ReloadVideosInCategory
) : ViewModel() {

    /**
     * Holds either the latest emitted result or the error that ended the flow.
     */
    private val _videos = MutableLiveData<ApiResult<CategoryInformationResult>>()
    val videos: LiveData<ApiResult<CategoryInformationResult>> = _videos

    /**
     * Loading state for the first page, set only through the callback below.
     */
    private val _initialLoadingState = MutableLiveData<LoadingState>()
    val initialLoadingState = _initialLoadingState

    /**
     * Loading state for pages after the first.
     */
    private val _moreLoadingState = MutableLiveData<LoadingState>()
    val moreLoadingState = _moreLoadingState

    /**
     * Fetch category information and associated videos
     */
    fun fetchVideos() {
        // postValue lets the interactor report from any thread.
        val initialLoadingStateCallback = { state: LoadingState ->
            _initialLoadingState.postValue(state)
        }

        val moreLoadingStateCallback = { state: LoadingState ->
            _moreLoadingState.postValue(state)
        }

        // Requests pages of 10 videos; each call starts a new collection in viewModelScope.
        getCategoryAndVideos(
            VideoCategoryInformationAndVideosPagedListParam(
                categoryId = categoryId,
                pageSize = 10,
                initialLoadingStateCallback = initialLoadingStateCallback,
                moreLoadingStateCallback = moreLoadingStateCallback,
                scope = viewModelScope
            )
        ).catch {
            // catch sits before onEach, so it handles only errors from the interactor's flow, and
            // the flow ends after this.
            _videos.postValue(ApiResult.error(it))

        }.onEach {
            // Each emission wraps the latest result as success.
            _videos.postValue(ApiResult.success(it))

        }.launchIn(viewModelScope)
    }

    /**
     * Reload the list of videos
     */
    fun reload() {
        // Nothing here reads the reload result.
        viewModelScope.launch {
            reloadVideosInCategory(ReloadVideosInCategoryParam(categoryId))
        }
    }
}
