/*
 * Converts class data between layers. A FavoriteClass becomes the app's ClassEntity, with its
 * times set in the location's zone and its booking state derived from a status string. A payment
 * status string becomes the BookingPaymentStatus enum, and a list of ClassEntity becomes calendar
 * events in epoch milliseconds.
 */
package com.weldaza.fma.core.domain.mapper

import com.weldaza.fma.core.data.calendar.model.CalendarEvent
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.model2.BookingPaymentStatus
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.ClassResource
import com.weldaza.fma.model2.ClassSchedule2
import com.weldaza.fma.model2.StaffEntity
import com.weldaza.fma.model2.StaffRole
import com.galrelor.domain.ClassPaymentStatus
import com.galrelor.domain.FavoriteClass
import java.time.ZonedDateTime

/** A class as Connect lists it, with the signed-in member's booking state. */
fun FavoriteClass.toEntity(): ClassEntity {
    val location = location.toDomain()
    // Open places, which go negative when more are registered than the capacity allows; capacity
    // 20 with 18 registered leaves 2.
    val spaces = capacity - numberRegistered
    val staff = staff?.let {
        StaffEntity(it.id, it.firstName.orEmpty(), it.lastName.orEmpty(), it.imageUrl.orEmpty(), it.bio.orEmpty(), false)
    }
    // The class id is reused as classTypeId. For a status string not listed, a cancelled class
    // gets UnknownStatus; otherwise spaces decide, so 2 gives Bookable(2) and 0 or fewer gives
    // Full(0). The string match is case-sensitive.
    return ClassEntity(
        id = id.toLong(),
        classTypeId = id.toLong(),
        classDescriptionId = 0,
        name = name.orEmpty(),
        description = description.orEmpty(),
        location = location,
        dateTime = ClassSchedule2.StartEndSchedule(
            ZonedDateTime.ofInstant(startDate.toInstant(), location.timeZoneId),
            ZonedDateTime.ofInstant(endDate.toInstant(), location.timeZoneId),
        ),
        resource = ClassResource.UnassignedResource,
        instructor = when {
            staff == null -> StaffRole.Empty
            isSubstitute -> StaffRole.Substitute(staff)
            else -> StaffRole.Named(staff)
        },
        bookabilityState = when (bookingStatus) {
            "Booked" -> BookingStatus.Booked(visitId, isCheckedIn)
            "Waitlisted" -> BookingStatus.Waitlisted(visitId, waitlistPosition)
            "WaitlistAvailable" -> BookingStatus.NotYetOpen
            "Past" -> BookingStatus.OutsideWindow(spaces)
            "Cancelled" -> BookingStatus.UnknownStatus
            else -> if (isCancelled) BookingStatus.UnknownStatus else if (spaces > 0) BookingStatus.Bookable(spaces) else BookingStatus.Full(0)
        },
        prerequisiteNotes = "",
    )
}

/**
 * Picks the enum constant whose name equals status exactly, case included; anything else gives
 * UNKNOWN.
 */
fun ClassPaymentStatus.toBookingPaymentStatus(): BookingPaymentStatus =
    BookingPaymentStatus.values().firstOrNull { it.name == status } ?: BookingPaymentStatus.UNKNOWN

/** Calendar events of the classes: their name, description, place and time. */
fun List<ClassEntity>.toEvents(): List<CalendarEvent> = map {
    // The when has no else, so it compiles only while these two cases cover ClassSchedule2. A TBD
    // class uses midnight of its date in the location's zone as both start and end.
    val (start, end) = when (val schedule = it.dateTime) {
        is ClassSchedule2.StartEndSchedule -> schedule.startDateTime to schedule.endDateTime
        is ClassSchedule2.TbdSchedule -> schedule.startDate.atStartOfDay(it.location.timeZoneId).let { day -> day to day }
    }
    CalendarEvent(it.name, it.description, it.location.locationName, it.dateTime is ClassSchedule2.TbdSchedule,
        start.toInstant().toEpochMilli(), end.toInstant().toEpochMilli(), it.location.timeZoneId.id)
}
