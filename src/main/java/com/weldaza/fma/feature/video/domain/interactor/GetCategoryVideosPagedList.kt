/*
 * Builds a flow of Paging PagedLists of videos for one category. The repository supplies a page
 * description and a data source factory for that page. A CategoryVideosBoundaryCallback, built on
 * the same page and scope, handles loads at the list's edges. Its append and refresh states are
 * relayed to the caller's callbacks by jobs launched in params.scope rather than in the flow, so
 * they keep running only as long as that scope does.
 */
package com.weldaza.fma.feature.video.domain.interactor

import androidx.paging.PagedList
import com.weldaza.fma.feature.common.paging.FlowPagedListBuilder
import com.weldaza.fma.feature.video.domain.CategoryVideosBoundaryCallback
import com.weldaza.fma.feature.video.data.params.GetCategoryVideosPagedListParam as CategoryVideosPagedListParam
import com.weldaza.fma.model2.FlowQuery
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.video.domain.Video
import app.video.model.VirtualWellnessRepository
import app.video.model.request.VideoPage

class GetCategoryVideosPagedList (
    private val virtualWellnessRepository: VirtualWellnessRepository) :
    FlowQuery<CategoryVideosPagedListParam, PagedList<Video>> {

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun invoke(params: CategoryVideosPagedListParam?): Flow<PagedList<Video>> = flow {
        if (params == null) throw IllegalArgumentException()
        // The initial load hint equals the page size, so the first load asks for one page. With
        // placeholders off, the list holds only items already loaded.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(params.pageSize)
            .setInitialLoadSizeHint(params.pageSize)
            .setEnablePlaceholders(false)
            .build()

        val category = params.category
        val page: VideoPage = virtualWellnessRepository.createVideoRequestParams(category, limit = params.pageSize)
        val factory = virtualWellnessRepository.getVideosDataSource(page)
        val boundaryCallback = CategoryVideosBoundaryCallback(params.scope, virtualWellnessRepository, page)

        // Forward the boundary callback's loading states to the caller's callbacks
        boundaryCallback.appendState
            .onEach { it?.let(params.fetchingMoreCallback) }
            .launchIn(params.scope)

        boundaryCallback.refreshState
            .onEach { it?.let(params.fetchingZeroCallback) }
            .launchIn(params.scope)

        FlowPagedListBuilder(factory, pagedListConfig, boundaryCallback = boundaryCallback)
            .buildFlow()
            .collect { pagedList ->
                emit(pagedList)
            }
    }
}
