/*
 * Reads and writes the device calendar through the Android calendar content provider. getCalendars
 * queries each calendar's row id and display name. addEvents inserts events into one calendar and
 * returns the new row ids, which addReminders can then take to attach alert reminders.
 * deleteEvents removes rows whose title, start and end all match. The class holds no state besides
 * the ContentResolver, so the calls can be made in any order.
 */
package com.weldaza.fma.core.data.calendar

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.contentValuesOf
import com.weldaza.fma.core.data.calendar.datasource.CalendarDataSource
import com.weldaza.fma.core.data.calendar.model.CalendarEvent
import com.weldaza.fma.core.data.calendar.model.UserCalendar

class AndroidCalendarDataSource(
    private val contentResolver: ContentResolver
) : CalendarDataSource {

    override suspend fun getCalendars(): List<UserCalendar> {
        val calendarList = mutableListOf<UserCalendar>()
        // The cursor is declared outside the try block so the finally block can close it even if
        // reading a row throws.
        var cursor: Cursor? = null

        try {
            cursor = contentResolver.query(
                Uri.parse("content://com.android.calendar/calendars"),
                arrayOf(
                    "_id",
                    "calendar_displayName"
                ),
                null,
                null,
                null
            )

            // If query returns null, the safe call makes the condition false, so the loop never
            // runs and an empty list is returned.
            while (cursor?.moveToNext() == true) {
                // Indexes 0 and 1 follow the projection order: _id first, then
                // calendar_displayName.
                val id = cursor.getLong(0)
                val name = cursor.getString(1)

                calendarList.add(
                    UserCalendar(
                        id = id,
                        name = name
                    )
                )
            }
        } finally {
            cursor?.close()
        }

        return calendarList
    }

    // Deletes events matching title, start and end time; returns the total number of deleted rows.
    override suspend fun deleteEvents(events: List<CalendarEvent>): Int =
        events.map {
            // Each event issues its own delete call. For example, if one event matches 2 rows and
            // another matches none, the sum is 2, and an empty input gives 0. Exceptions from
            // delete are not caught here, so they reach the caller.
            contentResolver.delete(
                Uri.parse("content://com.android.calendar/events"),
                String.format(
                    "%s = ? and %s = ? and %s = ?",
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND
                ),
                arrayOf(
                    it.title,
                    it.startTimeInMillis.toString(),
                    it.endTimeInMillis.toString()
                )
            )
        }.sum()

    // Failed inserts are skipped; the ids of the created reminders are returned.
    override suspend fun addReminders(minutes: Int, eventIds: List<Long>): List<Long> =
        eventIds.mapNotNull { eventId ->
            try {
                // parseId reads the numeric id at the end of the returned URI. A null URI also
                // yields null, so mapNotNull can return fewer ids than were given, and the
                // positions no longer line up with eventIds.
                contentResolver.insert(
                    Uri.parse("content://com.android.calendar/reminders"),
                    contentValuesOf(
                        CalendarContract.Reminders.EVENT_ID to eventId,
                        CalendarContract.Reminders.METHOD to CalendarContract.Reminders.METHOD_ALERT,
                        CalendarContract.Reminders.MINUTES to minutes
                    )
                )?.let { eventUri -> ContentUris.parseId(eventUri) }
            } catch (exception: Exception) {
                null
            }
        }

    // Failed inserts are skipped; the ids of the created events are returned.
    override suspend fun addEvents(
        calendarId: Long,
        events: List<CalendarEvent>
    ): List<Long> {
        return events.mapNotNull { event ->
            try {
                // Every event is written with HAS_ALARM set to 1, and ALL_DAY is taken from the
                // event's Boolean flag.
                contentResolver.insert(
                    Uri.parse("content://com.android.calendar/events"),
                    contentValuesOf(
                        CalendarContract.Events.CALENDAR_ID to calendarId,
                        CalendarContract.Events.TITLE to event.title,
                        CalendarContract.Events.EVENT_LOCATION to event.location,
                        CalendarContract.Events.DESCRIPTION to event.description,
                        CalendarContract.Events.ALL_DAY to event.isAllDay,
                        CalendarContract.Events.DTSTART to event.startTimeInMillis,
                        CalendarContract.Events.DTEND to event.endTimeInMillis,
                        CalendarContract.Events.EVENT_TIMEZONE to event.zoneName,
                        CalendarContract.Events.HAS_ALARM to 1
                    )
                )?.let { eventUri -> ContentUris.parseId(eventUri) }
            } catch (exception: Exception) {
                null
            }
        }
    }
}
