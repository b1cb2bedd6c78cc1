package com.weldaza.fma.model

class AddClientsToEnrollmentsResponse : BaseMindBodyResponse() {
    var enrollments: List<ClassSchedule>? = null

    /**
     * The messages of the enrollments (and their clients) that could not be booked, one a line
     */
    val mergedErrorMessages: String
        get() = enrollments.orEmpty().flatMap { it.mergedMessages }.joinToString("\n")
}
