package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.model2.BookingPaymentStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.UserCalendarEntity
import kotlinx.coroutines.flow.Flow

/**
 * Class data repository.
 */
interface ClassRepository {
    suspend fun fetchClassList(): List<UserCalendarEntity>

    /**
     * Observes class details as a Flow.
     */
    fun fetchClassDetails(
        siteId: Long,
        classId: Long,
        connectionState: ConnectionState? = null
    ): Flow<ClassEntity>

    suspend fun saveClasses(siteId: Long, classes: List<ClassEntity>): List<Long>

    /**
     * Observes class payment status as a Flow.
     */
    fun fetchClassPaymentStatus(
        siteId: Long,
        classId: Long,
        connectionState: ConnectionState? = null
    ): Flow<BookingPaymentStatus>
    suspend fun updateClassIds(siteId: Int, ids: List<Long>): List<Long>
    suspend fun countClasses(classes: List<ClassEntity>): Int
}
