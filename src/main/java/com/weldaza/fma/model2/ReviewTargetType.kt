/*
 * Maps each kind of review target to its numeric review type id and back again.
 */
package com.weldaza.fma.model2

/**
 * Each target type carries its review type id; unknown ids map to [CLASS].
 * */
enum class ReviewTargetType(val reviewTypeId: Int) {
    CLASS(1),
    APPOINTMENT(2),
    LOCATION(3),
    STAFF(4),
    WORKSHOP(5),
    ENROLLMENT(6);

    companion object {
        /**
         * Matches against each constant's declared id, not its ordinal, so 2 gives APPOINTMENT
         * while 0 or 7 falls through to CLASS.
         */
        fun fromReviewTypeId(reviewTypeId: Int) : ReviewTargetType =
            when(reviewTypeId) {
                CLASS.reviewTypeId -> CLASS
                APPOINTMENT.reviewTypeId -> APPOINTMENT
                LOCATION.reviewTypeId -> LOCATION
                STAFF.reviewTypeId -> STAFF
                WORKSHOP.reviewTypeId -> WORKSHOP
                ENROLLMENT.reviewTypeId -> ENROLLMENT
                else -> CLASS
            }
    }
}
