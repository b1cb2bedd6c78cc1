/*
 * Copies the add-to-calendar setting into its flag on each settings update. It then recomputes the
 * calendar condition and pushes it into the mediator, so the output follows the latest value of
 * both flags.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.settings.ClassSettings
import java.util.concurrent.atomic.AtomicReference

internal class SettingsFlagObserver(
    private val result: MediatorLiveData<Boolean>,
    private val flag: AtomicReference<Boolean?>,
    private val condition: CalendarCondition
) : Observer<ClassSettings> {
    override fun onChanged(settings: ClassSettings) {
        flag.set(settings.enableAddToCalendar)
        result.value = condition()
    }
}
