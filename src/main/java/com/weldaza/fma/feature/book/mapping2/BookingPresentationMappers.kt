/*
 * Extension functions that turn a ClassEntity's bookabilityState and schedule into what the
 * booking screen shows: string resource ids for the button and not-bookable labels, a BookingState
 * telling the screen what the main action does, a share view, and an external link built from a
 * URL template. toBookingAction picks its state from the same statuses the label functions read,
 * and calls toFitmetrixPresentation only for a Bookable class when the settings are Enabled. The
 * functions keep no state and can be called in any order.
 */
package com.weldaza.fma.feature.book.mapping2

import android.net.Uri
import androidx.annotation.StringRes
import com.weldaza.fma.date.getShortZoneName
import com.weldaza.fma.date.shortTimeFormatter
import com.weldaza.fma.date.weekdayMonthFormatter
import com.weldaza.fma.feature.book.dialog.BookingState
import com.weldaza.fma.feature.book.dialog.ClassShareView
import com.weldaza.fma.feature.book.dialog.FitmetrixClassView
import com.weldaza.fma.feature.book.settings.FitmetrixSettings
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.model2.ClassSchedule2
import com.weldaza.willowlondon.R

fun ClassEntity.toFitmetrixPresentation(
    fitmetrixSettings: FitmetrixSettings.Enabled,
    clientId: String
): FitmetrixClassView {
    val urlTemplate = fitmetrixSettings.integrationUrlTemplate
    // Values fill the template's placeholders in order: classTypeId, then id, then clientId, so a
    // template with three %s gets them in that order. A template with fewer placeholders ignores
    // the extra values. One with more throws a MissingFormatArgumentException.
    val formattedUrl = String.format(
        urlTemplate,
        this.classTypeId,
        this.id,
        clientId
    )
    return FitmetrixClassView(Uri.parse(formattedUrl))
}

@StringRes
fun ClassEntity.toNotBookableLabel(): Int {
    // Any status not listed here, such as Bookable or Booked, falls through to empty_message.
    return when (this.bookabilityState) {
        is BookingStatus.UnknownStatus -> R.string.class_has_been_canceled
        is BookingStatus.Full -> R.string.class_signup_button_full
        is BookingStatus.BookedAtThisTime -> R.string.class_booking_conflict_at_this_time
        is BookingStatus.OverlappingWaitlist -> R.string.class_overlapping_waitlist_restricted
        is BookingStatus.OutsideWindow -> R.string.class_outside_booking_window
        is BookingStatus.PrereqUnmet -> R.string.class_prereqs_not_met
        is BookingStatus.NotBookable -> R.string.class_error_online_booking_unavailable
        else -> R.string.empty_message
    }
}

fun ClassEntity?.toBookingAction(
    fitmetrixSettings: FitmetrixSettings,
    clientId: String
): BookingState {
    // A null class means the data has not arrived yet, so the screen shows Loading.
    this ?: return BookingState.Loading
    // Only Bookable can open the external link, and only when the settings are Enabled; with any
    // other settings the class is booked in the app. Cancelled and NotYetOpen both lead to a
    // waitlist request. Booked, Full and other statuses also land on Loading.
    return when (this.bookabilityState) {
        is BookingStatus.Bookable -> {
            when (fitmetrixSettings) {
                is FitmetrixSettings.Enabled -> {
                    BookingState.OpenFitmetrix(
                        this.toFitmetrixPresentation(
                            fitmetrixSettings = fitmetrixSettings,
                            clientId = clientId
                        )
                    )
                }

                else -> {
                    BookingState.BookClass(this)
                }
            }
        }

        is BookingStatus.BookablePaymentRequired -> BookingState.BuyPass(this)
        is BookingStatus.Cancelled -> BookingState.RequestWaitlist(this)
        is BookingStatus.NotYetOpen -> BookingState.RequestWaitlist(this)
        else -> BookingState.Loading
    }
}

@StringRes
fun ClassEntity.toPrimaryButtonLabel(): Int {
    // Matches toBookingAction: the two bookable statuses read "book" and the two waitlist statuses
    // read "waitlist".
    return when (this.bookabilityState) {
        is BookingStatus.Bookable -> R.string.action_book
        is BookingStatus.BookablePaymentRequired -> R.string.action_book
        is BookingStatus.NotYetOpen -> R.string.class_waitlist_button
        is BookingStatus.Cancelled -> R.string.class_waitlist_button
        is BookingStatus.NotBookable -> R.string.empty_message
        else -> R.string.empty_message
    }
}

@StringRes
fun ClassEntity.toSecondaryButtonLabel(): Int {
    // Booked and Waitlisted get cancel labels here; every other status gets empty_message.
    return when (this.bookabilityState) {
        is BookingStatus.Bookable -> R.string.action_book_multiple
        is BookingStatus.BookablePaymentRequired -> R.string.action_book_multiple
        is BookingStatus.Booked -> R.string.class_cancel_button
        is BookingStatus.Waitlisted -> R.string.class_cancel_waitlist_button
        is BookingStatus.NotYetOpen -> R.string.empty_message
        is BookingStatus.NotBookable -> R.string.empty_message
        is BookingStatus.Full -> R.string.empty_message
        is BookingStatus.Cancelled -> R.string.empty_message
        else -> R.string.empty_message
    }
}

fun ClassEntity.toShareView(): ClassShareView {
    // The when has no else, so these two branches cover every ClassSchedule2. A TBD schedule has
    // only a date, so its time text is empty.
    val (startDateFormatted, startTimeFormatted) = when (val schedule = dateTime) {
        is ClassSchedule2.TbdSchedule -> {
            Pair(schedule.startDate.format(weekdayMonthFormatter), "")
        }

        is ClassSchedule2.StartEndSchedule -> {
            val startDate = schedule.startDateTime.format(weekdayMonthFormatter)
            val startTime =
                schedule.startDateTime.format(shortTimeFormatter) + " " + schedule.startDateTime.getShortZoneName()
            Pair(startDate, startTime)
        }
    }
    // Only Booked counts as booked; Waitlisted gives false.
    val isBooked = bookabilityState is BookingStatus.Booked
    return ClassShareView(
        className = name,
        locationName = location.siteName,
        startFormattedDate = startDateFormatted,
        startFormattedTime = startTimeFormatted,
        isBooked = isBooked
    )
}
