/*
 * create builds a map of the ClassEntity's fields and converts it with Gson to JSON and back into
 * a ClassTypeObject. The map's keys must therefore match the JSON names ClassTypeObject is read
 * with, or the fields stay unset.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.BookingPaymentStatus
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.ClassSchedule2
import com.weldaza.fma.model2.StaffRole
import com.galrelor.domain.ClassTypeObject
import com.google.gson.Gson
import java.time.format.DateTimeFormatter

/** What the buy screens are handed for a class: the class as Connect lists it, and its state once its payment is known. */
object BuyRequest {

    /** A bookable class the member has to pay for first is bookable once paid. */
    fun fromClass(data: ClassEntity, status: BookingPaymentStatus): ClassEntity {
        // The state is copied to a local so the smart cast to Bookable holds when reading
        // remainingSpaces.
        val state = data.bookabilityState
        // Only a Bookable class with REQUIRES_PAYMENT or UNPAID changes. Any other state or status
        // returns data as it is.
        return if (state is BookingStatus.Bookable && (status == BookingPaymentStatus.REQUIRES_PAYMENT || status == BookingPaymentStatus.UNPAID)) {
            // copy keeps every other field, and the remaining-spaces count carries over unchanged.
            data.copy(bookabilityState = BookingStatus.BookablePaymentRequired(state.remainingSpaces))
        } else data
    }

    fun create(classEntity: ClassEntity, isEnrollment: Boolean): ClassTypeObject {
        // This is null unless the schedule is a StartEndSchedule. Then date, startTime and endTime
        // are null, and Gson's default toJson omits null entries.
        val schedule = classEntity.dateTime as? ClassSchedule2.StartEndSchedule
        // A named instructor is tried first, then a substitute. Any other role leaves staff null,
        // so no staff entry is sent.
        val staff = (classEntity.instructor as? StaffRole.Named)?.staff ?: (classEntity.instructor as? StaffRole.Substitute)?.staff
        // For example, a start at 9:05 becomes "09:05:00". The date uses LocalDate's ISO text
        // form.
        val time = DateTimeFormatter.ofPattern("HH:mm:ss")
        return Gson().fromJson(Gson().toJson(mapOf(
            "id" to classEntity.id, "classTypeId" to classEntity.classTypeId, "name" to classEntity.name, "date" to schedule?.startDateTime?.toLocalDate()?.toString(),
            "startTime" to schedule?.startDateTime?.format(time), "endTime" to schedule?.endDateTime?.format(time),
            "staff" to staff?.let { mapOf("id" to it.id, "name" to "${it.firstName} ${it.lastName}") },
            "location" to mapOf("id" to classEntity.location.masterLocationId, "siteId" to classEntity.location.siteId,
                "siteLocationId" to classEntity.location.siteLocationId, "name" to classEntity.location.locationName),
        )), ClassTypeObject::class.java)
    }
}
