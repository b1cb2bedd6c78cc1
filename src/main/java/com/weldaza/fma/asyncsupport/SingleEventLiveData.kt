/*
 * Delivers each set value at most once. setValue raises a flag, and the wrapped observer clears it
 * atomically before forwarding. As a result, an observer that is attached or reactivated later
 * does not receive a value that was already delivered.
 */
package com.weldaza.fma.asyncsupport

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val pendingDelivery = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, Observer {
            // When several observers are registered, only the first one to win this
            // compare-and-set receives the value, and the rest skip it.
            if (pendingDelivery.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(value: T) {
        pendingDelivery.set(true)
        super.setValue(value)
    }
}
