package com.weldaza.fma.feature.common.view

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores the clicks that follow a handled one too closely (a double tap).
 */
abstract class DebouncingOnClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= DEBOUNCE_MILLIS) {
            lastClickTime = now
            doClick(v)
        }
    }

    abstract fun doClick(v: View)

    private companion object {
        const val DEBOUNCE_MILLIS = 500L
    }
}
