/*
 * An Available state matches when its booking details match id or its siteVisitId equals id, and
 * every other state is false.
 */
package com.weldaza.fma.feature.profile.presentation.bindings

import com.weldaza.fma.feature.profile.presentation.AvailabilityState

fun AvailabilityState.matchesId(id: Long): Boolean {
    return when (this) {
        is AvailabilityState.Available -> {
            entity.details.matchesId(id) || entity.siteVisitId == id
        }

        else -> false
    }
}
