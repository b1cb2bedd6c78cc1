/*
 * Derives a visit's waitlist flag from its booking details; only class bookings carry waitlist
 * state, so any other booking kind throws IllegalStateException.
 */
package com.weldaza.fma.domain.model.extensions

import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.model2.WaitlistState

/**
 * Whether the current class is on the waitlist
 */
val VisitEntity.isWaitlisted: Boolean
    get() =
        when (val details = this.details) {
            is BookingDetails.ClassBooking -> {
                // True only for the Waitlist variant; NotWaitlisted gives false.
                details.classDetails.waitlisting is WaitlistState.Waitlist
            }
            else -> throw IllegalStateException()
        }
