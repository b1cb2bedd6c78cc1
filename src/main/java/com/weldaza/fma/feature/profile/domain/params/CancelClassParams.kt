package com.weldaza.fma.feature.profile.domain.params

/** Cancels the booking [classId] (its visit) at the site [siteId]. */
data class CancelClassParams(val siteId: String, val classId: Long)
