/*
 * Turns each class update into two flags, whether the class can be booked and whether the client
 * is already booked or waitlisted. It then recomputes the condition and pushes its answer into the
 * mediator result.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import java.util.concurrent.atomic.AtomicReference

internal class ActionStateObserver(
    private val result: MediatorLiveData<Boolean>,
    private val isBookable: AtomicReference<Boolean?>,
    private val isBookedOrWaitlisted: AtomicReference<Boolean?>,
    private val condition: BookableCondition
) : Observer<ClassEntity?> {
    override fun onChanged(value: ClassEntity?) {
        // A null class gives a null state, so both flags become false instead of staying unset.
        val state = value?.bookabilityState
        isBookable.set(
            state is BookingStatus.Bookable || state is BookingStatus.BookablePaymentRequired
        )
        isBookedOrWaitlisted.set(state is BookingStatus.Booked || state is BookingStatus.Waitlisted)
        result.value = condition()
    }
}
