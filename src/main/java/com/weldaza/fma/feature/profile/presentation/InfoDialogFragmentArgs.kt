/*
 * Builds this NavArgs value from a navigation argument Bundle that holds the message key.
 */
package com.weldaza.fma.feature.profile.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

data class InfoDialogFragmentArgs(
    val message: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogFragmentArgs {
            bundle.setClassLoader(InfoDialogFragmentArgs::class.java.classLoader)
            // The key must be present, but its value may be null: a missing key throws
            // IllegalArgumentException, while a stored null gives a null message.
            if (!bundle.containsKey("message")) {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            val message = bundle.getString("message")
            return InfoDialogFragmentArgs(
                message = message
            )
        }
    }
}
