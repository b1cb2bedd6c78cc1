/*
 * Pairs a position with a duration, both Long values, as a single parameter object.
 */
package com.weldaza.fma.feature.video.data.params

data class QuantizeDelayIntervalParam(
    val position: Long,
    val duration: Long
)
