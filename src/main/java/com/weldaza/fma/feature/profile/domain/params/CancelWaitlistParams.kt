package com.weldaza.fma.feature.profile.domain.params

/** Leaves the waitlist entry [classId] at the site [siteId]. */
data class CancelWaitlistParams(val classId: Long, val siteId: String)
