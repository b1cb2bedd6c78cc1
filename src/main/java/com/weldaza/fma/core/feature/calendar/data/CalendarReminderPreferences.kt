/*
 * Reads the calendar reminder lead time in minutes, which is stored in SharedPreferences as a
 * string.
 */
package com.weldaza.fma.core.feature.calendar.data

import android.content.Context
import android.content.SharedPreferences
import com.weldaza.fma.core.feature.calendar.domain.CalendarReminderSource
import com.weldaza.willowlondon.R

class CalendarReminderPreferences constructor(
    private val context: Context,
    private val preferences: SharedPreferences
) : CalendarReminderSource {

    override val reminderMinutes: Int
        get() {
            return try {
                // A missing key falls back to "0". A value that toInt cannot parse, such as "abc",
                // throws NumberFormatException and yields 0, and a null result also yields 0.
                preferences.getString(
                    context.getString(R.string.preference_key_calendar_reminder),
                    "0"
                )
                    ?.toInt()
            } catch (ex: NumberFormatException) {
                0
            } ?: 0
        }
}
