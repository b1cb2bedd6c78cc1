/*
 * Bundles the inputs for a paged list of videos in one category: the category, the page size, a
 * coroutine scope, and two callbacks that receive LoadingState values.
 */
package com.weldaza.fma.feature.video.data.params

import com.weldaza.fma.loadingstate.LoadingState
import app.video.domain.VideoCategory
import kotlinx.coroutines.CoroutineScope

data class GetCategoryVideosPagedListParam(
    val category: VideoCategory,
    val pageSize: Int,
    val fetchingZeroCallback: (LoadingState) -> Unit,
    val fetchingMoreCallback: (LoadingState) -> Unit,
    val scope: CoroutineScope
)
