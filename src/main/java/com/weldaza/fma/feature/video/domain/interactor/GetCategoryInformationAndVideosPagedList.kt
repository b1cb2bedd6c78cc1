/*
 * Wraps a category's paged video stream with the category's own details. The category is resolved
 * once from the id. It is then passed, with the page size, both loading callbacks and the scope,
 * to GetCategoryVideosPagedList. Every emitted page list is paired with that same category.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.video.data.params.GetCategoryVideosPagedListParam as CategoryVideosPagedListParam
import com.weldaza.fma.feature.video.data.params.VideoCategoryInformationAndVideosPagedListParam
import com.weldaza.fma.feature.video.domain.interactor.model.CategoryInformationResult
import com.weldaza.fma.model2.FlowQuery
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class GetCategoryInformationAndVideosPagedList (
    private val getVideoCategory: GetVideoCategory,
    private val getCategoryVideosPagedList: GetCategoryVideosPagedList) :
    FlowQuery<VideoCategoryInformationAndVideosPagedListParam, CategoryInformationResult> {

    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun invoke(params: VideoCategoryInformationAndVideosPagedListParam?): Flow<CategoryInformationResult> = flow {
        // The flow is cold, so null params fail only when the flow is collected, as an
        // IllegalArgumentException in the collector.
        if (params == null) throw IllegalArgumentException()
        val categoryId = params.categoryId
        // Fetched once per collection; every later emission reuses this category object.
        val category = getVideoCategory(categoryId).category
        getCategoryVideosPagedList.invoke(CategoryVideosPagedListParam(
                category, params.pageSize, params.initialLoadingStateCallback, params.moreLoadingStateCallback, params.scope))
            .collect { videos ->
                emit(CategoryInformationResult(category, videos))
            }
    }
}
