package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.settings.ClassSettings
import kotlin.jvm.internal.Ref

internal class AvailabilityObserver(
        private val mediator: MediatorLiveData<Boolean>,
        private val isAvailable: Ref.BooleanRef,
        private val condition: StaffSettingCondition
) : Observer<ClassSettings> {

    override fun onChanged(settings: ClassSettings) {
        isAvailable.element = settings.showInstructor
        mediator.value = condition()
    }
}
