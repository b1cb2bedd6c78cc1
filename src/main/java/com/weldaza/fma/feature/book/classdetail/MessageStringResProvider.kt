/*
 * Picks the booking message resource from two shared boxes; observers write those boxes and then
 * call this to refresh their mediators.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.annotation.StringRes
import com.weldaza.willowlondon.R
import kotlin.jvm.internal.Ref

internal class MessageStringResProvider(
        private val isMobileBookingEnabled: Ref.BooleanRef,
        private val resId: Ref.IntRef) : () -> Int {

    @StringRes
    fun getMessageStringRes(): Int {
        // When mobile booking is off, the stored label is ignored and class_no_booking_online is
        // returned.
        return if (isMobileBookingEnabled.element) {
            resId.element
        } else {
            R.string.class_no_booking_online
        }
    }

    operator override fun invoke(): Int {
        return getMessageStringRes()
    }
}
