/*
 * Represents availability as either an available count or no availability at all.
 */
package com.weldaza.fma.feature.profile.domain

sealed class AvailabilityState {
    data class Available(val count: Int) : AvailabilityState()

    object Unavailable : AvailabilityState()
}
