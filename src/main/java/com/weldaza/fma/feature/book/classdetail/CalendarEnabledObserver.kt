/*
 * Stores each incoming flag in a shared reference, then republishes the mediator's value from a
 * condition supplied by the caller.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicReference

internal class CalendarEnabledObserver(
    private val mediator: MediatorLiveData<Boolean>,
    private val calendarEnabled: AtomicReference<Boolean?>,
    private val condition: () -> Boolean
) : Observer<Boolean> {
    override fun onChanged(isCalendarEnabled: Boolean) {
        calendarEnabled.set(isCalendarEnabled)
        // The flag is stored first so the condition sees the new value.
        mediator.value = condition.invoke()
    }
}
