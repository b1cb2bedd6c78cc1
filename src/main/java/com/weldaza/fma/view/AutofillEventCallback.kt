/*
 * Forwards each autofill event as an (event, view) pair into a flow's producer channel. Send
 * failures, such as a closed channel, surface through getOrThrow and are logged and dropped.
 */
package com.weldaza.fma.view

import android.view.View
import android.view.autofill.AutofillManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import timber.log.Timber

internal class AutofillEventCallback(
        private val channel: ProducerScope<Pair<Int, View>>
) : AutofillManager.AutofillCallback() {
    override fun onAutofillEvent(view: View, event: Int) {
        super.onAutofillEvent(view, event)
        try {
            channel.trySendBlocking(event to view).getOrThrow()
        } catch (t: Throwable) {
            Timber.e(t, "Error sending auto-fill event. Ignoring...")
        }
    }
}
