/*
 * Adds a list of classes to the calendar given by calendarId through the class repository and
 * returns the created event IDs. When the stored reminder setting is positive, reminders of that
 * many minutes are attached to those events. A null parameter throws IllegalArgumentException.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.core.feature.calendar.domain.CalendarReminderSource
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.ClassRepository
import com.weldaza.fma.feature.book.params.ClassesParam

class AddClassesToCalendar(
    private val classRepository: ClassRepository,
    private val userSettingsStorage: CalendarReminderSource
) : SuspendUseCase<ClassesParam, List<Long>> {
    override suspend operator fun invoke(params: ClassesParam?): List<Long> {
        return params?.let {
            val eventIds = classRepository.addClassesToCalendar(it.calendarId, it.classes)
            val reminderMinutes = userSettingsStorage.reminderMinutes
            // Zero or a negative value skips reminders; a setting of 15 adds a 15-minute reminder
            // to every returned event ID.
            if (reminderMinutes > 0) {
                classRepository.addReminders(reminderMinutes, eventIds)
            }
            eventIds
        } ?: throw IllegalArgumentException()
    }
}
