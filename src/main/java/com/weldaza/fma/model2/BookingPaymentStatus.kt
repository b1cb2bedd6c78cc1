package com.weldaza.fma.model2

/**
 * Represents the various payment statuses for an appointment booking
 */
enum class BookingPaymentStatus {
    HAS_PAYMENT_METHOD,
    FREE,
    UNPAID,
    REQUIRES_PAYMENT,
    APPOINTMENT_REQUEST,
    /**
     * Inserting a constant above UNKNOWN shifts its ordinal and compareTo result.
     */
    UNKNOWN
}
