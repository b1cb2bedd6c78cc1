/*
 * Carries the start mode between the activity's intent and its navigation graph as the bundle
 * entry "launchMode"; a bundle without that entry, or with another type under it, yields LOGIN.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments [AuthenticationActivity] is started with, as its graph names them. */
data class AuthenticationArgs(val launchMode: AuthenticationActivity.StartMode) : NavArgs {

    /**
     * Stored as a Serializable under the key fromBundle reads, so a round trip keeps the mode.
     */
    fun toBundle(): Bundle = Bundle().apply { putSerializable("launchMode", launchMode) }

    companion object {
        /**
         * Lets Java callers call fromBundle without naming Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthenticationArgs = AuthenticationArgs(
            bundle.getSerializable("launchMode") as? AuthenticationActivity.StartMode
                ?: AuthenticationActivity.StartMode.LOGIN
        )
    }
}
