package com.weldaza.fma.core.feature.calendar.domain

/**
 * An abstraction layer to read Calendar reminder preference.
 */
interface CalendarReminderSource {
    val reminderMinutes: Int
}
