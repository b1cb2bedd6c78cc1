/*
 * Carries a video id with a position and a duration in milliseconds, both defaulting to zero.
 */
package com.weldaza.fma.feature.video.data.params

data class LastKnownVideoStateParam(
    val videoId: String,
    val videoPositionMillis: Long = 0L,
    val videoDurationMillis: Long = 0L
)
