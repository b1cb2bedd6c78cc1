/*
 * Pairs a class entity with its booking payment status as one read-only value.
 */
package com.weldaza.fma.feature.book.dialog

import com.weldaza.fma.model2.BookingPaymentStatus
import com.weldaza.fma.model2.ClassEntity

data class ClassDetailsState(
    val classEntity: ClassEntity,
    val paymentStatus: BookingPaymentStatus
)
