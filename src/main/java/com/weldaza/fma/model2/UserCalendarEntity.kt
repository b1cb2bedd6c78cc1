/*
 * Pairs a calendar's numeric id with its name.
 */
package com.weldaza.fma.model2

data class UserCalendarEntity(
    val calendarId: Long, val calendarName: String
)
