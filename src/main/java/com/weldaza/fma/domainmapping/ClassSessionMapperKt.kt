package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.ClassVisitDetails
import com.weldaza.fma.core.data.remote.model.Visit
import com.weldaza.fma.model2.ClassVisitDetailsEntity
import com.weldaza.fma.model2.WaitlistState
import com.weldaza.fma.feature.profile.presentation.ProfileEvent
import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.StaffRole
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.f.c.mapping.toDomain
import com.weldaza.fma.date.dateTimeFormatter
import com.weldaza.fma.text.toLocalDateTime
import com.galrelor.domain.ProgramType
import java.time.LocalDateTime

internal fun Visit.toDomain(): VisitEntity {
    val type = ProgramType.fromString(programTypeValue)

    // Date and time are joined with a space and parsed together, for example date "D" and start
    // "T" give "D T". If the parse yields null, the value falls back to LocalDateTime.MIN, so
    // callers may see that sentinel.
    val startDateTime = "$dateValue $startTimeValue".toLocalDateTime(dateTimeFormatter) ?: LocalDateTime.MIN
    val endDateTime = "$dateValue $endTimeValue".toLocalDateTime(dateTimeFormatter) ?: LocalDateTime.MIN

    // A missing location throws IllegalStateException, which fails the whole mapping.
    val locationEntity = location?.toDomain() ?: throw IllegalStateException()

    // A missing staff member becomes StaffRole.Empty rather than null.
    val staffRole = staff?.let { StaffRole.Named(it.toDomain()) } ?: StaffRole.Empty

    // Class details are checked first, so if both kinds are present the visit is treated as a
    // class. If neither is present, it throws.
    val details = when {
        classVisitDetails != null -> BookingDetails.Class(classVisitDetails.toDomain())
        appointmentDetails != null -> BookingDetails.Appointment(appointmentDetails.toDomain())
        else -> throw IllegalStateException()
    }

    // Every new entity starts with ratingState set to ProfileEvent.Dismissed, because nothing in
    // the remote visit is read for it. A null siteVisitId becomes 0, and a null maskStaff becomes
    // false.
    return VisitEntity(
            programType = type,
            name = name.orEmpty(),
            description = description.orEmpty(),
            siteVisitId = siteVisitId ?: 0,
            startDateTime = startDateTime,
            endDateTime = endDateTime,
            location = locationEntity,
            staffState = staffRole,
            maskStaff = maskStaff ?: false,
            details = details,
            ratingState = ProfileEvent.Dismissed
    )
}

/**
 * Null numeric fields become 0 and null flags become false. A present waitlisting is wrapped in
 * WaitlistState.Waitlist, while an absent one gives NotWaitlisted.
 */
internal fun ClassVisitDetails.toDomain() = ClassVisitDetailsEntity(
    classId = classId ?: 0,
    classInstanceId = classInstanceId ?: 0,
    signedIn = signedIn ?: false,
    substituteStaff = hasSubstituteStaff ?: false,
    waitlisting = waitlisting?.let { WaitlistState.Waitlist(it.toDomain()) } ?: WaitlistState.NotWaitlisted,
    totalReviews = totalReviews ?: 0,
    averageReviewRating = averageReviewRating ?: 0f,
)
