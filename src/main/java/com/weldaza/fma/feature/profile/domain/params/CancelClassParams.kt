package com.weldaza.fma.feature.profile.domain.params

/** Cancels the booking [classId] (its visit) at the site [clientId]. */
data class CancelClassParams(val clientId: String, val classId: Long)
