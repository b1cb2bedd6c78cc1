/*
 * Copies the class and enrollment booking switches from each settings update into their flags. It
 * then reevaluates the sign-up condition and writes the answer to the mediator result.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.settings.ClassSettings
import java.util.concurrent.atomic.AtomicReference

internal class ClassSettingsObserver(
    private val result: MediatorLiveData<Boolean>,
    private val classEnabled: AtomicReference<Boolean?>,
    private val enrollmentEnabled: AtomicReference<Boolean?>,
    private val condition: SignUpEnabledCondition
) : Observer<ClassSettings> {
    override fun onChanged(settings: ClassSettings) {
        classEnabled.set(settings.enableClassBooking)
        enrollmentEnabled.set(settings.enableEnrollmentBooking)
        // Setting value directly must happen on the main thread, where observers added to a
        // MediatorLiveData are called.
        result.value = condition()
    }
}
