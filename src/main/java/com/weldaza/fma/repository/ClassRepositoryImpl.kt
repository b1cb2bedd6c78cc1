/*
 * Implements ClassRepository by pairing a class-booking service with a calendar data source and a
 * staff DAO. Class details and payment status are fetched through private suspend helpers and
 * exposed as flows that emit one value each. Fetching details also caches the class instructor in
 * the staff DAO as a side effect. Calendar operations convert ClassEntity lists to events and
 * delegate to the data source, returning its results.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.StaffDao
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.core.data.calendar.mapper.toDomain
import com.weldaza.fma.core.data.calendar.datasource.CalendarDataSource
import com.weldaza.fma.remote.client.ClassBookingService
import com.weldaza.fma.model2.BookingPaymentStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.StaffRole
import com.weldaza.fma.model2.UserCalendarEntity
import com.weldaza.fma.core.domain.mapper.toBookingPaymentStatus
import com.weldaza.fma.core.domain.mapper.toEntity
import com.weldaza.fma.core.domain.mapper.toEvents
import com.weldaza.fma.data.remote.visits.ClassRepository
import com.weldaza.fma.data.remote.visits.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class ClassRepositoryImpl(
    private val classService: ClassBookingService,
    private val calendarService: CalendarDataSource,
    private val staffDao: StaffDao,
) : ClassRepository {

    override suspend fun getCalendars(): List<UserCalendarEntity> {
        val calendars = calendarService.getCalendars().toDomain()
        return calendars
    }

    /**
     * Returns a cold flow, so the request runs again on every collection and emits exactly one
     * ClassEntity; a failure in the service call propagates to the collector.
     */
    override fun fetchClassDetails(
        classId: Long,
        subscriberId: Long,
        connectionState: ConnectionState?
    ): Flow<ClassEntity> = flow {
        val classDetails = fetchClassDetailsFromNetwork(classId, subscriberId)
        emit(classDetails)
    }

    override suspend fun addClassesToCalendar(
        calendarId: Long,
        classes: List<ClassEntity>
    ): List<Long> {
        // The classes are converted to events and inserted into the given calendar; the returned
        // list is whatever addEvents yields.
        return  calendarService.addEvents(calendarId, classes.toEvents())
    }

    override fun fetchClassPaymentStatus(
        classId: Long,
        subscriberId: Long,
        connectionState: ConnectionState?
    ): Flow<BookingPaymentStatus> = flow {
        val paymentStatus = fetchClassPaymentStatusFromNetwork(classId, subscriberId)
        emit(paymentStatus)
    }

    override suspend fun addReminders(
        minutes: Int,
        eventIds: List<Long>
    ): List<Long> {
        // orEmpty turns a null result from the data source into an empty list, so callers never
        // receive null.
        return calendarService.addReminders(minutes, eventIds).orEmpty()
    }

    override suspend fun removeClassesFromCalendar(classes: List<ClassEntity>): Int {
        return  calendarService.deleteEvents(classes.toEvents())
    }

    /**
     * Maps the API response to a ClassEntity and, unless ignoreCache is true, upserts the
     * instructor's staff record keyed by the subscriber id as a string, before returning the
     * entity.
     */
    private suspend fun fetchClassDetailsFromNetwork(
        classId: Long,
        subscriberId: Long,
        ignoreCache: Boolean = false
    ): ClassEntity {
        val apiResponse = classService.getClassType(classId, subscriberId)
        val model = apiResponse.toEntity()
        if (!ignoreCache) {
            // Only Named and Substitute roles carry a staff record to cache; any other role leaves
            // the DAO untouched.
            model.instructor.let { instructor ->
                when (instructor) {
                    is StaffRole.Named -> {
                        val staff = instructor.staff.toCache(subscriberId.toString())
                        staffDao.upsert(staff)
                    }
                    is StaffRole.Substitute -> {
                        val staff = instructor.staff.toCache(subscriberId.toString())
                        staffDao.upsert(staff)
                    }
                    else -> {} // Do nothing
                }
            }
        }
        return model
    }

    private suspend fun fetchClassPaymentStatusFromNetwork(
        classId: Long,
        subscriberId: Long,
        ignoreCache: Boolean = false
    ): BookingPaymentStatus {
        // apply returns the mapped status unchanged; its block only logs when caching is not
        // skipped.
        return classService.getClassPaymentStatus(classId, subscriberId)
            .toBookingPaymentStatus()
            .apply {
                if (!ignoreCache) {
                    Timber.d("Class Cache not implemented")
                }
            }
    }
}
