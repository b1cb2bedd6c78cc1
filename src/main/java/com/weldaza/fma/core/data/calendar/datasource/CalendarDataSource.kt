/*
 * Declares the calendar operations the data layer uses: listing calendars, deleting and inserting
 * events in bulk, and attaching reminders by event id. Callers of addReminders must handle a null
 * result.
 */
package com.weldaza.fma.core.data.calendar.datasource

import com.weldaza.fma.core.data.calendar.model.CalendarEvent
import com.weldaza.fma.core.data.calendar.model.UserCalendar

interface CalendarDataSource {
    suspend fun getCalendars(): List<UserCalendar>
    suspend fun deleteEvents(events: List<CalendarEvent>): Int
    suspend fun addReminders(minutes: Int, eventIds: List<Long>): List<Long>?
    suspend fun addEvents(calendarId: Long, events: List<CalendarEvent>): List<Long>
}
