/*
 * Stores each setting emission in a shared reference, then recomputes the mediator's value from
 * the caller's condition.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicReference

internal class SettingObserver(
    private val mediator: MediatorLiveData<Boolean>,
    private val settingEnabled: AtomicReference<Boolean?>,
    private val condition: () -> Boolean
) : Observer<Boolean> {
    override fun onChanged(isSettingEnabled: Boolean) {
        settingEnabled.set(isSettingEnabled)
        // Setting the value directly requires the main thread.
        mediator.value = condition.invoke()
    }
}
