package com.weldaza.fma.model

class AddOrUpdateAppointmentsResponse : BaseMindBodyResponse() {
    var appointment: Appointment? = null

    /**
     * The messages the server gave for the appointment, or the result's message
     */
    val errorString: String?
        get() = appointment?.messages?.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: message
}
