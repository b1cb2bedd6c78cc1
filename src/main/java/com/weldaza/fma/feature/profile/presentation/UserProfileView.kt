/*
 * Holds the initials, name and image URL used to show a profile.
 */
package com.weldaza.fma.feature.profile.presentation

data class UserProfileView(
    val initials: String,
    val fullName: String,
    val imageUrl: String,
)
