/*
 * Feeds class settings into a Boolean mediator: each update stores showInstructor, which may be
 * null, in a shared atomic holder, then publishes the condition's result.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.settings.ClassSettings
import java.util.concurrent.atomic.AtomicReference

internal class AvailabilityObserver(
        private val mediator: MediatorLiveData<Boolean>,
        private val isAvailable: AtomicReference<Boolean?>,
        private val condition: StaffSettingCondition
) : Observer<ClassSettings> {

    override fun onChanged(settings: ClassSettings) {
        isAvailable.set(settings.showInstructor)
        // Setting value directly requires the main thread.
        mediator.value = condition()
    }
}
