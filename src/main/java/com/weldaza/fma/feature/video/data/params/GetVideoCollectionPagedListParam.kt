/*
 * Holds a coroutine scope and two LoadingState callbacks for a paged video collection list, with
 * no category or page size.
 */
package com.weldaza.fma.feature.video.data.params

import com.weldaza.fma.loadingstate.LoadingState
import kotlinx.coroutines.CoroutineScope

data class GetVideoCollectionPagedListParam(
    val coroutineScope: CoroutineScope,
    val fetchingZeroCallback: (LoadingState) -> Unit,
    val fetchingMoreCallback: (LoadingState) -> Unit
)
