/*
 * Holds optional filters for a class visits query and flattens them into a map of query values
 * keyed by name, leaving out every null entry.
 */
package com.weldaza.fma.data.remote.request

import com.weldaza.fma.date.utcDateTimeFormatter
import java.time.ZonedDateTime

class ClassVisitsRequest(
    private val userId: Long? = 0L,
    private val includeWaitlist: Boolean? = null,
    private val includeEnrollments: Boolean? = null,
    private val includeAppointments: Boolean? = null,
    private val includeClasses: Boolean? = null,
    val subscriberIds: IntArray? = null,
    private val before: ZonedDateTime? = null,
    private val after: ZonedDateTime? = null,
    private val page: Int? = 1,
    private val pageSize: Int? = 1,
    private val orderBy: Array<String>? = null,
    private val ascending: Boolean? = null,
    private val status: SignInStatus? = null
) {
    /**
     * Arrays become comma-joined text, so subscriberIds [3, 7] gives "3,7". Dates are formatted
     * with utcDateTimeFormatter, status is sent under "classVisits.status", and the final cast
     * only narrows the type once nulls are gone.
     */
    fun toMap(): Map<String, Any> = mapOf<String, Any?>(
        "userId" to userId,
        "includeWaitlist" to includeWaitlist,
        "includeEnrollments" to includeEnrollments,
        "includeAppointments" to includeAppointments,
        "includeClasses" to includeClasses,
        "subscriberIds" to subscriberIds?.joinToString(","),
        "before" to before?.format(utcDateTimeFormatter),
        "after" to after?.format(utcDateTimeFormatter),
        "page" to page,
        "orderBy" to orderBy?.joinToString(","),
        "pageSize" to pageSize,
        "ascending" to ascending,
        "classVisits.status" to status?.value
    ).filterValues { it != null }.mapValues { it.value as Any }
}
