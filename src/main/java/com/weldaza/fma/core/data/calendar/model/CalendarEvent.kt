/*
 * Holds one event's fields as they are inserted into or matched against the device calendar, with
 * times in epoch milliseconds.
 */
package com.weldaza.fma.core.data.calendar.model

data class CalendarEvent(
    val title: String,
    val description: String,
    val location: String,
    val isAllDay: Boolean,
    val startTimeInMillis: Long,
    val endTimeInMillis: Long,
    val zoneName: String
)
