package com.weldaza.fma.feature.book.mapping2

import com.weldaza.fma.feature.book.dialog.BookedClassDialogArgument
import com.weldaza.fma.model2.AddressEntity
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.ClassResource
import com.weldaza.fma.model2.ClassSchedule2
import com.weldaza.fma.model2.LocationEntity
import com.weldaza.fma.model2.StaffRole
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

fun ClassEntity.toBookedClassDialogArgument(): BookedClassDialogArgument {
    // A date-only schedule has no clock time, so midnight UTC of its start date is used, which
    // always gives a multiple of 86400.
    val timeInEpochSeconds = when (val schedule = dateTime) {
        is ClassSchedule2.TbdSchedule -> {
            schedule.startDate.atStartOfDay(ZoneOffset.UTC).toEpochSecond()
        }
        is ClassSchedule2.StartEndSchedule -> {
            schedule.startDateTime.toEpochSecond()
        }
    }
    val endTimeInEpochSeconds = when (val schedule = dateTime) {
        is ClassSchedule2.TbdSchedule -> {
            schedule.startDate.atStartOfDay(ZoneOffset.UTC).toEpochSecond()
        }
        is ClassSchedule2.StartEndSchedule -> {
            schedule.endDateTime.toEpochSecond()
        }
    }
    val location = this.location
    val address = location.address
    return BookedClassDialogArgument(
        classId = id,
        classTypeId = this.classTypeId,
        classDescriptionId = this.classDescriptionId,
        className = name,
        startDateTimeInSeconds = timeInEpochSeconds,
        endDateTimeInSeconds = endTimeInEpochSeconds,
        locationSiteId = location.siteId.toString(),
        locationSiteLocationId = location.siteLocationId,
        locationMasterLocationId = location.masterLocationId,
        locationTimeZoneId = location.timeZoneId.toString(),
        locationName = location.locationName,
        locationAddress = address.address,
        locationCountry = address.country,
        locationCity = address.city,
        locationStateProvince = address.stateProvince,
        locationZipCode = address.postalCode
    )
}

fun BookedClassDialogArgument.toDomain(): ClassEntity {
    val address = AddressEntity(
        locationCountry,
        locationAddress,
        locationStateProvince,
        locationCity,
        locationZipCode
    )
    // siteId was written with toString, so toInt reverses it; a non-numeric value or an unknown
    // zone id makes this throw.
    val location = LocationEntity(
        siteId = locationSiteId.toInt(),
        siteLocationId = locationSiteLocationId,
        masterLocationId = locationMasterLocationId,
        siteName = "",
        address = address,
        locationName = locationName,
        phoneNumber = "",
        timeZoneId = ZoneId.of(locationTimeZoneId),
    )
    // Equal start and end seconds mark a date-only schedule
    val dateTime: ClassSchedule2 =
        if (startDateTimeInSeconds == endDateTimeInSeconds) {
            // Converting at UTC gives back the same calendar date that was turned into midnight
            // UTC above.
            val startDate = ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(startDateTimeInSeconds),
                ZoneOffset.UTC
            ).toLocalDate()
            ClassSchedule2.TbdSchedule(startDate)
        } else {
            // The instant is kept exactly, but it is now expressed in the location's zone,
            // whatever zone the original schedule used.
            val startDateTimeZoned =
                ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(startDateTimeInSeconds),
                    ZoneId.of(locationTimeZoneId)
                )
            val endDateTimeZoned =
                ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(endDateTimeInSeconds),
                    ZoneId.of(locationTimeZoneId)
                )
            ClassSchedule2.StartEndSchedule(startDateTimeZoned, endDateTimeZoned)
        }

    // The status is fixed to Booked, not checked in, with visit id 0, since the argument carries
    // no booking details.
    val classEntity = ClassEntity(
        id = classId,
        classTypeId = classTypeId,
        classDescriptionId = classDescriptionId,
        name = className,
        description = "",
        location = location,
        dateTime = dateTime,
        resource = ClassResource.UnassignedResource,
        instructor = StaffRole.Empty,
        bookabilityState = BookingStatus.Booked(visitId = 0, checkedIn = false),
        prerequisiteNotes = "",
    )
    return classEntity
}
