package com.weldaza.fma.model

class GetEnrollmentsResponse : BaseMindBodyResponse() {
    var enrollments: List<ClassSchedule>? = null

    companion object {
        /**
         * Orders enrollments by their first day and start time, earliest first
         */
        @JvmStatic
        fun getClassScheduleByDate(): Comparator<ClassSchedule> =
            compareBy<ClassSchedule, java.util.Date?>(nullsLast()) { it.startDate }
                .thenBy(nullsLast()) { it.startTime }
    }
}
