/*
 * Stores the negation of each incoming boolean in its flag, then republishes the calendar
 * condition so the result follows the latest input.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicReference

internal class InvertedFlagObserver(
    private val result: MediatorLiveData<Boolean>,
    private val flag: AtomicReference<Boolean?>,
    private val condition: CalendarCondition
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        flag.set(!value)
        result.value = condition()
    }
}
