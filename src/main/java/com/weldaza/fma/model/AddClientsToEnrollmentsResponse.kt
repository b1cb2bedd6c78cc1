package com.weldaza.fma.model

import com.weldaza.willowlondon.R

class AddClientsToEnrollmentsResponse : BaseMindBodyResponse() {
    var enrollments: List<ClassSchedule>? = null

    /**
     * The messages of the enrollments (and their clients) that could not be booked, one a line
     */
    val mergedErrorMessages: String
        get() = enrollments.orEmpty().flatMap { it.mergedMessages }.joinToString("\n")

    /**
     * The app's own message for a refused enrollment: the member has no pass to pay with; otherwise none
     * ([R.string.empty_message]), and the server's messages tell why
     */
    val humanizedMessageResource: Int
        get() = if (mergedErrorMessages.contains("payment", ignoreCase = true)) {
            R.string.class_error_no_payment_options
        } else {
            R.string.empty_message
        }
}
