/*
 * Stores the privacy policy dismissal time in epoch milliseconds in the private FMAPref
 * preferences. A stored 0 means the policy has not been dismissed.
 */
package com.weldaza.fma.util

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

object PrivacyPolicyPreferences {

    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE)

    @JvmStatic
    fun getDismissalTime(context: Context) = getPreferences(context)
        .getLong("privacy_policy_dismissal_time", 0)

    @JvmStatic
    fun hasDismissedPrivacyPolicy(context: Context) = getDismissalTime(context) != 0L

    @JvmStatic
    fun setDismissalTime(context: Context, dismissed: Boolean = true) {
        // Passing false writes 0, which hasDismissedPrivacyPolicy reads as not dismissed. apply()
        // saves in the background without blocking.
        val time = if (dismissed) Date().time else 0L
        getPreferences(context).edit().putLong("privacy_policy_dismissal_time", time)
            .apply()
    }
}
