package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Visit
import com.weldaza.fma.feature.profile.presentation.ProfileEvent
import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.StaffRole
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.shared.domain.mapping.toDomain
import com.weldaza.fma.util.common.date.dateTimeFormatter
import com.weldaza.fma.util.common.text.toLocalDateTime
import com.galrelor.domain.ProgramType
import java.time.LocalDateTime

internal fun Visit.toDomain(): VisitEntity {
    val type = ProgramType.fromString(programTypeValue)

    val startDateTime = "$dateValue $startTimeValue".toLocalDateTime(dateTimeFormatter) ?: LocalDateTime.MIN
    val endDateTime = "$dateValue $endTimeValue".toLocalDateTime(dateTimeFormatter) ?: LocalDateTime.MIN

    val locationEntity = location?.toDomain() ?: throw IllegalStateException()

    val staffRole = staff?.let { StaffRole.Assigned(it.toDomain()) } ?: StaffRole.Unassigned

    val details = when {
        classVisitDetails != null -> BookingDetails.ClassBooking(classVisitDetails.toDomain())
        appointmentDetails != null -> BookingDetails.AppointmentBooking(appointmentDetails.toDomain())
        else -> throw IllegalStateException()
    }

    return VisitEntity(
            programType = type,
            name = name.orEmpty(),
            description = description.orEmpty(),
            siteId = locationId ?: 0,
            startDateTime = startDateTime,
            endTime = endDateTime,
            location = locationEntity,
            staff = staffRole,
            maskStaff = maskStaff ?: false,
            bookingDetails = details,
            profileEvent = ProfileEvent.Dismissed
    )
}
