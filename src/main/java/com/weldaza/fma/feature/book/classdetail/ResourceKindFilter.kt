/*
 * Decides from the class settings whether capacity is shown for one booking status.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.arch.core.util.Function
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.feature.book.settings.ClassSettings

/**
 * True only when showClassCapacity is on and the status is Bookable or BookablePaymentRequired.
 */
class ResourceKindFilter(private val status: BookingStatus) : Function<ClassSettings, Boolean> {
    override fun apply(settings: ClassSettings) =
        settings.showClassCapacity
                && ((status is BookingStatus.Bookable)
                || (status is BookingStatus.BookablePaymentRequired))
}
