/*
 * Builds a flow of paged video category lists. On each collection it wires a
 * VideoCollectionDataSource over the repository's category flow, forwards that source's loading
 * states to the param's callbacks, and passes it as the boundary callback to a
 * FlowPagedListBuilder over the repository's data source factory. A null param throws at invoke
 * time, before any flow exists.
 */
package com.weldaza.fma.feature.video.domain.interactor

import androidx.paging.PagedList
import com.weldaza.fma.feature.common.paging.FlowPagedListBuilder
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.video.VideoCollectionDataSource
import com.weldaza.fma.feature.video.data.params.GetVideoCollectionPagedListParam
import app.video.model.CategoryItem
import app.video.model.VirtualWellnessRepository
import virtualwellness.data.domain.model.paging.PageFetchCallbacks
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Fetch the video collection as a [PagedList] content.
 * This function manages data loading callbacks and integrates with [VideoCollectionDataSource].
 */
class GetVideoCollectionPagedList(
    private val virtualWellnessRepository: VirtualWellnessRepository,
) : FlowQuery<GetVideoCollectionPagedListParam, @JvmSuppressWildcards PagedList<CategoryItem>> {

    /** Build fixed configuration for paged list [PagedList.Config]. */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(5)
        .setEnablePlaceholders(false)
        .build()

    /** Build flow with the video collection as a [PagedList] instance. */
    override fun invoke(params: GetVideoCollectionPagedListParam?): Flow<PagedList<CategoryItem>> =
        params?.let { safeParam ->
            flow {
                val videoFlow = virtualWellnessRepository.getStudioCategories()
                // The 5 here matches the page size in pagedListConfig.
                val fetchCallbacks = PageFetchCallbacks(5)
                val dataSourceFactory =
                    virtualWellnessRepository.getVideoCollectionDataSource()
                val dataSource = VideoCollectionDataSource(
                    safeParam.coroutineScope, virtualWellnessRepository, videoFlow, fetchCallbacks
                )
                // Both state collectors launch in the param's scope rather than this flow's, so
                // they keep running after this flow is cancelled until that scope ends; null
                // states are dropped.
                dataSource.moreLoadingStates().onEach { it?.let(safeParam.fetchingMoreCallback) }
                    .launchIn(safeParam.coroutineScope)
                dataSource.zeroLoadingStates().onEach { it?.let(safeParam.fetchingZeroCallback) }
                    .launchIn(safeParam.coroutineScope)
                val pagedListFlow = FlowPagedListBuilder(
                    dataSourceFactory,
                    pagedListConfig,
                    boundaryCallback = dataSource
                ).buildFlow()
                // Re-emits every PagedList the builder produces to this flow's collector,
                // suspending here for as long as it is collected.
                pagedListFlow.collect(this)
            }
        } ?: throw IllegalArgumentException("Missing GetVideoCollectionPagedListParam param value")
}
