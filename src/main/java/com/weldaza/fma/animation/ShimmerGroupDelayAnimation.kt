/*
 * Defines the shimmer loading animation with five groups, offset 250 ms apart from 0 to 1000 ms.
 * With it, setupGroupAnimation accepts at most five view lists.
 */
package com.weldaza.fma.animation

import com.weldaza.willowlondon.R

object ShimmerGroupDelayAnimation : GroupDelayAnimation(
    R.animator.shimmer_loading,
    longArrayOf(
        LOADING_SHIMMER_START_OFFSET_0MS,
        LOADING_SHIMMER_START_OFFSET_250MS,
        LOADING_SHIMMER_START_OFFSET_500MS,
        LOADING_SHIMMER_START_OFFSET_750MS,
        LOADING_SHIMMER_START_OFFSET_1000MS
    )
)

const val LOADING_SHIMMER_START_OFFSET_0MS = 0L
const val LOADING_SHIMMER_START_OFFSET_250MS = 250L
const val LOADING_SHIMMER_START_OFFSET_500MS = 500L
const val LOADING_SHIMMER_START_OFFSET_750MS = 750L
const val LOADING_SHIMMER_START_OFFSET_1000MS = 1000L
