/*
 * Supplies a video categories screen with a paged category list, its loading state and whether a
 * location picker is shown. Each distinct selected location produces a new-videos request, which
 * is stored in categoryRequest and switched into a fresh paged list. Paging callbacks and errors
 * feed a shared loading state. Collection of requests starts only when getCategoryRequests is
 * called, and restarts after a reload.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.weldaza.fma.model2.SiteScope
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.interactor.GetLocations as GetWapGlobalSettings
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.video.domain.interactor.GetNewVideosCollection
import com.weldaza.fma.feature.video.domain.interactor.GetVideoCollectionPagedList
import com.weldaza.fma.feature.video.domain.interactor.ReloadVideoCollection
import com.weldaza.fma.feature.video.domain.interactor.model.CategoryRequest
import com.weldaza.fma.feature.video.data.params.GetVideoCollectionPagedListParam
import com.weldaza.fma.loadingstate.LoadingState
import app.video.model.CategoryItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class VideoCategoriesViewModel(
    private val reloadVideoCollection: ReloadVideoCollection,
    private val getNewVideosCollection: GetNewVideosCollection,
    private val getVideoCollectionPagedList: GetVideoCollectionPagedList,
    getWapGlobalSettings: GetWapGlobalSettings,
    getLocationMode: GetLocationMode,
    getSelectedLocation: GetSelectedLocation
) : ViewModel() {

    /**
     * Holds the single active collection of newVideosFlow, so repeated starts never stack
     * collectors that all write categoryRequest.
     */
    private var collectionJob: Job? = null

    // Each distinct selected location switches to a fresh new-videos collection request
    private val newVideosFlow = getSelectedLocation()
        .distinctUntilChanged()
        .flatMapLatest { getNewVideosCollection() }
        .onEach { categoryRequest.value = it }

    /**
     * Written with postValue from paging callbacks and the catch block, so updates may arrive off
     * the main thread.
     */
    private val mutableState = MutableLiveData<LoadingState>()
    val state: LiveData<LoadingState> get() = mutableState

    /**
     * Stays empty until startCollecting runs, and each new value makes categoriesPagedList drop
     * its previous source.
     */
    private val categoryRequest = MutableLiveData<CategoryRequest>()

    /**
     * A LoggedOut request maps to an empty flow, so no list is emitted. Any other request builds a
     * paged list in viewModelScope, and a thrown error becomes LoadingState.Error instead of
     * ending the LiveData.
     */
    val categoriesPagedList: LiveData<PagedList<CategoryItem>> =
        Transformations.switchMap(categoryRequest) { request ->
            (when (request) {
                is CategoryRequest.LoggedOut -> emptyFlow<PagedList<CategoryItem>>()
                else -> getVideoCollectionPagedList.invoke(
                    params = GetVideoCollectionPagedListParam(
                        coroutineScope = viewModelScope,
                        fetchingZeroCallback = { mutableState.postValue(it) },
                        fetchingMoreCallback = { mutableState.postValue(it) }
                    )
                ).catch { mutableState.postValue(LoadingState.Error(it)) }
            }).asLiveData(viewModelScope.coroutineContext)
        }

    // Cancels any previous collection before collecting the new-videos flow again
    private fun startCollecting() {
        collectionJob?.cancel()
        collectionJob = newVideosFlow.launchIn(viewModelScope)
    }

    /**
     * Every call cancels and relaunches collection but returns the same LiveData instance.
     */
    fun getCategoryRequests(): LiveData<CategoryRequest> {
        startCollecting()
        return categoryRequest
    }

    fun reloadCategories() {
        viewModelScope.launch {
            // The reload is awaited first, so the restarted collection reads the new-videos flow
            // only after the reload finishes.
            reloadVideoCollection()
            startCollecting()
        }
    }

    /**
     * True only for NoSite with a non-single location mode. For example, NoSite with several
     * locations gives true, and any other site scope gives false. It emits once both flows have
     * produced a value.
     */
    val locationPickerVisible = combine(
        getWapGlobalSettings(),
        getLocationMode()
    ) { settings, locationMode ->
        settings.videoTab == SiteScope.NoSite && !locationMode.isSingleLocation
    }.asLiveData(viewModelScope.coroutineContext)
}
