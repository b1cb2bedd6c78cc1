/*
 * Works out from class settings whether mobile booking is allowed, stores it where the message
 * provider reads it, then publishes the provider's message resource.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.settings.ClassSettings
import kotlin.jvm.internal.Ref

internal class CombinedStateObserver(
        private val mediator: MediatorLiveData<Int>,
        private val isMobileBookingEnabled: Ref.BooleanRef,
        private val isBookingEnabled: Ref.BooleanRef,
        private val provider: MessageStringResProvider
) : Observer<ClassSettings> {

    override fun onChanged(settings: ClassSettings) {
        // The booking-enabled flag picks the settings field: when false, enableEnrollmentBooking
        // decides; when true, enableClassBooking decides. For example, flag false with
        // enableEnrollmentBooking true gives true.
        isMobileBookingEnabled.element =
                (!isBookingEnabled.element && settings.enableEnrollmentBooking)
                        || (isBookingEnabled.element && settings.enableClassBooking)
        mediator.value = provider.getMessageStringRes()
    }
}
