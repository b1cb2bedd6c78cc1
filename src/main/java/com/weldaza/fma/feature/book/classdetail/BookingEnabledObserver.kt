/*
 * Stores each booking-enabled update in a box shared with the message provider, then publishes the
 * provider's message string resource so the mediator reflects the new flag.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

internal class BookingEnabledObserver(
        private val mediator: MediatorLiveData<Int>,
        private val isBookingEnabled: Ref.BooleanRef,
        private val provider: MessageStringResProvider
) : Observer<Boolean> {

    override fun onChanged(enabled: Boolean) {
        isBookingEnabled.element = enabled
        mediator.value = provider.getMessageStringRes()
    }
}
