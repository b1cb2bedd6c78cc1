package com.weldaza.fma.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Await the first change to the receiver.
 * @param observer the [Observer] to notify with the new value
 * @param owner the [LifecycleOwner] to observe the data with
 * @return the new value
 * @receiver the [LiveData] to check for new values
 */
private suspend fun <T> LiveData<T>.awaitNextValue(
    observer: Observer<T>,
    owner: LifecycleOwner,
): T = suspendCancellableCoroutine { continuation ->
    val initialValue = value
    var count = 0
    observe(
        owner,
        AwaitObserver(
            initialValue,
            count,
            continuation,
            this,
            observer,
            owner
        )
    )
}

/**
 * Observe the [LiveData] for a single change with a timeout. If the timeout is
 * reached, the [observer] is called with the current value of the data. If a new value is received
 * before the timeout, [observer] is called with the new value.
 * @param lifecycleOwner the [LifecycleOwner] to observe the data with
 * @param observer the [Observer] to observe the data with
 * @param timeout the time to wait for a new value
 * @receiver the [LiveData] to observe for a single change
 */
fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>,
    timeout: Duration = Duration.ofMillis(250),
) {
    lifecycleOwner.lifecycleScope.launch {
        val isChanged = withTimeoutOrNull(timeout.toMillis()) {
            awaitNextValue(observer, lifecycleOwner)
        }
        if (isChanged == null) {
            observer.onChanged(value)
        }
    }
}
