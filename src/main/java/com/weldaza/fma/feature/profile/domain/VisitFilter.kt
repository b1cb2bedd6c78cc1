/*
 * Gives three choices for filtering visits: all, previous or upcoming.
 */
package com.weldaza.fma.feature.profile.domain

enum class VisitFilter {
    ALL,
    PREVIOUS,
    UPCOMING
}
