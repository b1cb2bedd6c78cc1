package com.weldaza.fma.feature.profile.domain.model

import com.weldaza.fma.feature.profile.domain.VisitFilter

/**
 * What a list of the member's visits asks for: the [filter] (upcoming or previous), the [page] and its [pageSize], and
 * which kinds of visit it includes (null: the backend's default).
 */
data class VisitsQuery(
    val filter: VisitFilter = VisitFilter.ALL,
    val page: Int = 1,
    val pageSize: Int? = null,
    val includeWaitlist: Boolean? = null,
    val includeEnrollments: Boolean? = null,
    val includeAppointments: Boolean? = null,
    val includeClasses: Boolean? = null,
    val showCanceled: Boolean = false,
    val showHidden: Boolean = false,
    val noOverlap: Boolean = false,
    val showTotalCount: Boolean = false,
    val maxDays: Int? = null,
    val includeConfirmed: Boolean = false,
    val includeCanceled: Boolean = false,
    val includeExpired: Boolean = false,
    val includePending: Boolean = false,
)
