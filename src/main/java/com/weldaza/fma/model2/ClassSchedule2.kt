/*
 * Says when a class runs: either a fixed pair of start and end date-times, or only a start date
 * with times still to be decided. Each variant compares, hashes and prints by its own fields, and
 * a variant never equals an instance of the other.
 */
package com.weldaza.fma.model2

import java.time.LocalDate
import java.time.ZonedDateTime

sealed class ClassSchedule2{
    class StartEndSchedule(
        val startDateTime: ZonedDateTime,
        val endDateTime: ZonedDateTime
    ) : ClassSchedule2() {
        fun equals(that: StartEndSchedule?): Boolean {
            if (this === that) return true

            // ZonedDateTime equality also compares the zone, so the same instant written in two
            // different zones does not match.
            return startDateTime == that?.startDateTime &&
                    endDateTime == that.endDateTime
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StartEndSchedule) return false
            return equals(that = other)
        }

        override fun hashCode(): Int {
            var result = startDateTime.hashCode()
            // Folding with the 31 multiplier makes the hash depend on field order, so swapping
            // start and end usually changes it.
            result = 31 * result + endDateTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "StartDateTime(startDateTime=$startDateTime, endDateTime=$endDateTime)"
        }
    }

    class TbdSchedule(
        val startDate: LocalDate
    ) : ClassSchedule2() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TbdSchedule) return false

            // Only the date is compared, so two TBD schedules on the same day are equal.
            return startDate == other.startDate
        }

        override fun hashCode(): Int {
            return startDate.hashCode()
        }

        override fun toString(): String {
            return "TBD(startDate=$startDate)"
        }
    }
}
