/*
 * Splits each settings emission into two shared booking flags, then recomputes the mediator from a
 * condition that can read both references.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.settings.ClassSettings
import java.util.concurrent.atomic.AtomicReference

internal class StaffObserver(
    private val mediator: MediatorLiveData<Boolean>,
    private val classBookingEnabled: AtomicReference<Boolean?>,
    private val enrollmentEnabled: AtomicReference<Boolean?>,
    private val condition: () -> Boolean
) : Observer<ClassSettings> {
    override fun onChanged(settings: ClassSettings) {
        classBookingEnabled.set(settings.enableClassBooking)
        enrollmentEnabled.set(settings.enableEnrollmentBooking)
        // Both references are updated before the condition runs, so it never sees one old flag
        // alongside one new flag from this emission.
        mediator.value = condition.invoke()
    }
}
