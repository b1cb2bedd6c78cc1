package com.weldaza.fma.feature.profile.domain.model

/** Cancels the appointment [appointmentId] at the site [clientId]. */
data class CancelAppointmentParam(val appointmentId: Long, val clientId: String)
