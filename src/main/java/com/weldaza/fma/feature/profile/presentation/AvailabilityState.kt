/*
 * Holds a visit lookup outcome for one VisitFilter direction, either found or empty; both cases
 * pass their direction up to the shared direction property.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.feature.profile.domain.VisitFilter

sealed class AvailabilityState(val direction: VisitFilter) {
    data class Available(val entity: VisitEntity, private val availableDirection: VisitFilter) : AvailabilityState(availableDirection)
    data class Empty(private val emptyDirection: VisitFilter) : AvailabilityState(emptyDirection)
}
