/*
 * Models an item's booking state as a sealed hierarchy, so a `when` over it can be exhaustive
 * without an else branch and new states force every such `when` to be updated.
 */
package com.weldaza.fma.model2

sealed class BookingStatus {
    data class Bookable(val remainingSpaces: Int) : BookingStatus()
    data class BookablePaymentRequired(val remainingSpaces: Int) : BookingStatus()
    /**
     * Only Booked and Waitlisted carry identifiers; most other states carry just the remaining
     * space count, and four carry no data at all.
     */
    data class Booked(val visitId: Long, val checkedIn: Boolean) : BookingStatus()
    data class BookedAtThisTime(val remainingSpaces: Int) : BookingStatus()
    /**
     * Singleton objects hold no data, so one shared instance serves every use and equality is by
     * identity.
     */
    object UnknownStatus : BookingStatus()
    data class Full(val remainingSpaces: Int) : BookingStatus()
    data class NotBookable(val remainingSpaces: Int) : BookingStatus()
    data class OutsideWindow(val remainingSpaces: Int) : BookingStatus()
    data class OverlappingWaitlist(val remainingSpaces: Int) : BookingStatus()
    data class PossibleCrossRegionalBookable(val remainingSpaces: Int): BookingStatus()
    object Unavailable: BookingStatus()
    data class PrereqUnmet(val remainingSpaces: Int) : BookingStatus()
    object NotYetOpen: BookingStatus()

    object Cancelled : BookingStatus()
    data class Waitlisted(val waitlistId: Long, val waitlistPosition: Int): BookingStatus()
}
