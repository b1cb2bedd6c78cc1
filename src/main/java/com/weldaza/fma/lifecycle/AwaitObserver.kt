package com.weldaza.fma.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellableContinuation

internal class AwaitObserver<T>(
    private val initialValue: T?,
    private var count: Int,
    private val continuation: CancellableContinuation<T>,
    private val data: LiveData<T>,
    private val observer: Observer<T>,
    private val owner: LifecycleOwner,
) : Observer<T> {
    init {
        // A timed-out wait stops observing, so the observer is not told twice.
        continuation.invokeOnCancellation { data.removeObserver(this) }
    }

    override fun onChanged(value: T) {
        // LiveData calls onChanged immediately when first observed, so values equal to the
        // initial one are ignored for the first two calls.
        if (value != initialValue || count > 1) {
            observer.onChanged(value)
            continuation.resume(value) {
                data.removeObserver(this)
            }
            data.removeObserver(this)
        }
        count++
    }
}
