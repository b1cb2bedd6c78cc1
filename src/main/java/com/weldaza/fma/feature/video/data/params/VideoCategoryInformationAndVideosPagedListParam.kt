/*
 * Like the category paged-list parameters, but names the category by its id string instead of a
 * VideoCategory, along with the page size, scope and two LoadingState callbacks.
 */
package com.weldaza.fma.feature.video.data.params

import com.weldaza.fma.loadingstate.LoadingState
import kotlinx.coroutines.CoroutineScope

data class VideoCategoryInformationAndVideosPagedListParam(
    val categoryId: String,
    val pageSize: Int,
    val initialLoadingStateCallback: (LoadingState) -> Unit,
    val moreLoadingStateCallback: (LoadingState) -> Unit,
    val scope: CoroutineScope
)
