/*
 * Declares access to class data for a site. Flow methods observe a class's details and payment
 * status, optionally given a ConnectionState. Suspend methods read the user's calendars and add
 * classes, reminders and removals to them.
 */
package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.model2.BookingPaymentStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.UserCalendarEntity
import kotlinx.coroutines.flow.Flow

/**
 * Class data repository.
 */
interface ClassRepository {
    /**
     * Returns the calendars as a list.
     */
    suspend fun getCalendars(): List<UserCalendarEntity>

    /**
     * Observes class details as a Flow.
     */
    fun fetchClassDetails(
        classId: Long,
        siteId: Long,
        connectionState: ConnectionState? = null
    ): Flow<ClassEntity>

    /**
     * Takes a calendar id and classes, and returns a list of Long values.
     */
    suspend fun addClassesToCalendar(calendarId: Long, classes: List<ClassEntity>): List<Long>

    /**
     * Observes class payment status as a Flow.
     */
    fun fetchClassPaymentStatus(
        classId: Long,
        siteId: Long,
        connectionState: ConnectionState? = null
    ): Flow<BookingPaymentStatus>
    /**
     * Takes a minute count and event ids.
     */
    suspend fun addReminders(minutes: Int, eventIds: List<Long>): List<Long>
    /**
     * Returns an Int result.
     */
    suspend fun removeClassesFromCalendar(classes: List<ClassEntity>): Int
}
