/*
 * Display data for the user's identity; email presence is derived from a null check.
 */
package com.weldaza.fma.feature.profile.presentation

import androidx.annotation.ColorInt

data class UserIdentityView(
    val fullName: String,
    @ColorInt val color: Int,
    val emailAddress: String?,
) {
    val hasEmailAddress: Boolean
        get() = emailAddress != null
}
