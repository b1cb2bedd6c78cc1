/*
 * Reads each class settings update into the Fitmetrix and bookable flags, then recomputes the
 * condition and publishes it to the mediator result.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.settings.ClassSettings
import com.weldaza.fma.feature.book.settings.FitmetrixSettings
import java.util.concurrent.atomic.AtomicReference

internal class BookableStateObserver(
    private val result: MediatorLiveData<Boolean>,
    private val isFitmetrix: AtomicReference<Boolean?>,
    private val isBookable: AtomicReference<Boolean?>,
    private val isBookedOrWaitlisted: AtomicReference<Boolean?>,
    private val condition: BookableCondition
) : Observer<ClassSettings> {
    override fun onChanged(settings: ClassSettings) {
        isFitmetrix.set(settings.fitmetrixSettings is FitmetrixSettings.Enabled)
        // Bookable here means book-multiple is shown and the booked-or-waitlisted flag is not
        // already true. An unset booked flag lets it through, so the value stored depends on
        // whether that flag was set before this runs.
        isBookable.set(settings.showBookMultiple && isBookedOrWaitlisted.get() != true)
        result.value = condition()
    }
}
