package com.weldaza.fma.feature.profile

import android.view.View

/**
 * Listener that forwards a click event to a [BirthdayPickerLauncher]
 */
internal class BirthdayPickerForwarder(private val launcher: BirthdayPickerLauncher) : (View) -> Unit {
    override fun invoke(view: View) {
        // forward call to launcher
        launcher.invoke(view)
    }

}
