/*
 * Turns autofill events into a cold Flow. Each collection registers a new AutofillEventCallback
 * with the context's AutofillManager, and the callback is unregistered when collection ends.
 */
package com.weldaza.fma.view

import android.content.Context
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@RequiresApi(Build.VERSION_CODES.O)
fun autoFillEventFlow(context: Context): Flow<Pair<Int, View>> = callbackFlow {
    val autoFillManager = ContextCompat.getSystemService(context, AutofillManager::class.java)
    val callback = AutofillEventCallback(this)
    // With no AutofillManager available, the flow emits nothing and stays suspended until it is
    // cancelled.
    autoFillManager?.registerCallback(callback)

    awaitClose {
        autoFillManager?.unregisterCallback(callback)
    }
}
