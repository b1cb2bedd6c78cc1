package com.weldaza.fma.model

import com.weldaza.willowlondon.R

class AddOrUpdateAppointmentsResponse : BaseMindBodyResponse() {
    var appointment: Appointment? = null

    /**
     * The messages the server gave for the appointment, or the result's message
     */
    val errorString: String?
        get() = appointment?.messages?.takeIf { it.isNotEmpty() }?.joinToString("\n") ?: message

    /**
     * The app's own message for a refused booking or cancellation, from what the server said of it
     */
    val humanizedMessageResource: Int
        get() {
            val said = errorString.orEmpty()
            return when {
                said.contains("payment", ignoreCase = true) -> R.string.appointment_no_payment
                said.contains("already", ignoreCase = true) -> R.string.class_error_client_already_booked
                said.contains("late cancel", ignoreCase = true) && said.contains("no visits", ignoreCase = true) ->
                    R.string.appointment_late_cancel_no_visits
                said.contains("late cancel", ignoreCase = true) -> R.string.appointment_late_cancel_warning_msg
                said.contains("not available", ignoreCase = true) -> R.string.appointment_invalid_time
                else -> R.string.appointment_error_default
            }
        }
}
