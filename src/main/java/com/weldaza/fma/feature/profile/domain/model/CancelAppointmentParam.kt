package com.weldaza.fma.feature.profile.domain.model

/** Cancels the appointment [appointmentId] at the site [siteId]. */
data class CancelAppointmentParam(val appointmentId: Long, val siteId: String)
