/*
 * Turns visit entities into display-ready view models for the profile schedule. Each mapper
 * formats the visit's start date and time and the zone abbreviation. It also builds a
 * parenthesised duration and a staff line from string resources. Past visits pick their button
 * from the rating state. Upcoming visits always get a cancel button and may show a waitlist
 * position and a substitute flag.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import android.content.Context
import com.weldaza.fma.date.formatBetween
import com.weldaza.fma.date.monthDayFormatter
import com.weldaza.fma.date.shortTimeFormatter
import com.weldaza.fma.date.zoneAbbreviationFor
import com.weldaza.fma.feature.profile.presentation.AvailabilityState
import com.weldaza.fma.feature.profile.presentation.EmptyActionState
import com.weldaza.fma.feature.profile.presentation.PreviousVisitView
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.ProfileEvent
import com.weldaza.fma.feature.profile.presentation.UpcomingVisitView
import com.weldaza.fma.feature.profile.presentation.buttons.ButtonLabel
import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.StaffRole
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.model2.WaitlistState
import com.weldaza.willowlondon.R
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Named and substitute staff produce the same instructor text. Empty staff yields an empty string,
 * so the view shows no instructor line.
 */
internal fun VisitEntity.getStaffDescription(context: Context) = when (val staffRole = staffState) {
    is StaffRole.Empty -> {
        ""
    }

    is StaffRole.Named -> {
        context.getString(
            R.string.profile_schedule_visit_instructor,
            staffRole.staff.fullName()
        )
    }

    is StaffRole.Substitute -> {
        context.getString(
            R.string.profile_schedule_visit_instructor,
            staffRole.staff.fullName()
        )
    }
}

internal fun VisitEntity.isUpcoming(): Boolean {
    // Reads the end time as wall-clock time in the location's zone. A visit that has started but
    // not yet ended still counts as upcoming.
    return ZonedDateTime.of(endDateTime, location.timeZoneId).isAfter(ZonedDateTime.now())
}

/**
 * Builds the empty upcoming-schedule prompt with a header, a subheader and a single action button.
 */
internal fun AvailabilityState.Empty.toPresentation(
    context: Context
): EmptyActionState {
    val text = context.getString(R.string.profile_schedule_upcoming_empty_header)
    val subtext = context.getString(R.string.profile_schedule_upcoming_empty_subheader)
    val label = context.getString(R.string.profile_schedule_upcoming_empty_button_action_label)
    return EmptyActionState(text, subtext, ProfileAction.Action(label))
}

internal fun VisitEntity.toPreviousVisitPresentation(context: Context): PreviousVisitView {
    val displayDate = monthDayFormatter.format(this.startDateTime)
    val displayTime = shortTimeFormatter.format(this.startDateTime)
    // Dismissed hides the button, acknowledged offers rating, and an already reviewed visit offers
    // editing.
    val actionButtonState =
        when (this.ratingState) {
            is ProfileEvent.Dismissed -> {
                ButtonLabel.Empty
            }

            is ProfileEvent.Acknowledged -> {
                ButtonLabel.RateAndReview(context)
            }

            is ProfileEvent.VisitReviewed -> {
                ButtonLabel.EditReview(context)
            }
        }
    // A zone with no abbreviation yields an empty string rather than null.
    val timeZone = zoneAbbreviationFor(this.startDateTime, this.location.timeZoneId.id).orEmpty()
    // The formatted span is wrapped in parentheses, giving a result such as "(1h)" when the
    // formatter returns "1h".
    val duration = "(${formatBetween(this.startDateTime, this.endDateTime)})"
    val skuName = this.name
    val staffName = this.getStaffDescription(context)
    val locationName = this.location.locationName
    return PreviousVisitView(
        startDate = displayDate,
        startTime = displayTime,
        timeZone = timeZone,
        duration = duration,
        className = skuName,
        staffName = staffName,
        locationName = locationName,
        actionButtonState = actionButtonState,
        ratingState = this.ratingState
    )
}

internal fun VisitEntity.toUpcomingVisitPresentation(context: Context): UpcomingVisitView {
    val displayDate = monthDayFormatter.format(this.startDateTime)
    val displayTime = shortTimeFormatter.format(this.startDateTime)
    val details = this.details
    // Only class bookings whose waitlisting is in the Waitlist state have an entity. Any other
    // booking leaves the entity null, and so the position is empty.
    val waitlistEntity =
        (details as? BookingDetails.Class)?.let { (it.classDetails.waitlisting as? WaitlistState.Waitlist)?.entity }
    // Only a positive waitlist position is shown, as "#<position>".
    val waitlistPosition =
        waitlistEntity?.position?.takeIf { it > 0 }?.let { String.format(Locale.getDefault(), "#%1\$d", it) }
            .orEmpty()
    // Non-class bookings are never flagged as having a substitute.
    val untimedSubstitution = (details as? BookingDetails.Class)?.classDetails?.substituteStaff ?: false
    // Upcoming visits offer cancel regardless of rating or waitlist state.
    val actionButtonState = ButtonLabel.Cancel(context)
    val timeZone = zoneAbbreviationFor(this.startDateTime, this.location.timeZoneId.id).orEmpty()
    val duration = "(${formatBetween(this.startDateTime, this.endDateTime)})"
    val skuName = this.name
    val staffName = this.getStaffDescription(context)
    val locationName = this.location.locationName
    return UpcomingVisitView(
        startDate = displayDate,
        startTime = displayTime,
        timeZone = timeZone,
        duration = duration,
        waitlistPosition = waitlistPosition,
        className = skuName,
        staffName = staffName,
        substituteStaff = untimedSubstitution,
        locationName = locationName,
        actionButtonState = actionButtonState
    )
}
