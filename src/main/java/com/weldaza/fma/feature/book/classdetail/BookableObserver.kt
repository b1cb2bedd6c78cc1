/*
 * Records whether the class settings carry Enabled Fitmetrix settings in a box shared with the
 * check, then publishes the check's enabled-and-bookable result on the mediator.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.book.settings.ClassSettings
import com.weldaza.fma.feature.book.settings.FitmetrixSettings
import kotlin.jvm.internal.Ref

internal class BookableObserver(
        private val mediator: MediatorLiveData<Boolean>,
        private val isEnabled: Ref.BooleanRef,
        private val check: EnabledAndBookableCheck) : Observer<ClassSettings> {

    override fun onChanged(settings: ClassSettings) {
        isEnabled.element = settings.fitmetrixSettings is FitmetrixSettings.Enabled
        // Runs after the write so the check reads the fresh flag.
        mediator.value = check()
    }
}
