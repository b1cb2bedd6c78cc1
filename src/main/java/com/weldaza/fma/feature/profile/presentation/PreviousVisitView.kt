/*
 * Holds preformatted text for one past visit, plus the ButtonLabel of its action button and a
 * ProfileEvent for its rating. Equality, hashing and toString are hand-written over all nine
 * properties.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.presentation.buttons.ButtonLabel

class PreviousVisitView(
    val startDate: String,
    val startTime: String,
    val timeZone: String,
    val duration: String,
    val className: String,
    val staffName: String,
    val locationName: String,
    val actionButtonState: ButtonLabel,
    val ratingState: ProfileEvent
) {
    /**
     * actionButtonState and ratingState are compared through their own equals, so two views count
     * as equal only if those types compare the way the UI expects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PreviousVisitView && startDate == other.startDate &&
                startTime == other.startTime &&
                timeZone == other.timeZone &&
                duration == other.duration &&
                className == other.className &&
                staffName == other.staffName &&
                locationName == other.locationName &&
                actionButtonState == other.actionButtonState &&
                ratingState == other.ratingState
    }

    /**
     * Starts from startDate's hash and folds each later property as 31 * result + hash, in the
     * same order as equals. It must cover the same properties as equals, or equal views could hash
     * apart.
     */
    override fun hashCode(): Int {
        var result = startDate.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + className.hashCode()
        result = 31 * result + staffName.hashCode()
        result = 31 * result + locationName.hashCode()
        result = 31 * result + actionButtonState.hashCode()
        result = 31 * result + ratingState.hashCode()
        return result
    }

    /**
     * The string interpolates each property, including the ButtonLabel and ProfileEvent, through
     * their own toString.
     */
    override fun toString(): String {
        return "PreviousVisitView(startDate=$startDate, startTime=$startTime, " +
                "timeZone=$timeZone, duration=$duration, className=$className, " +
                "staffName=$staffName, locationName=$locationName, " +
                "actionButtonState=$actionButtonState, ratingState=$ratingState)"
    }
}
