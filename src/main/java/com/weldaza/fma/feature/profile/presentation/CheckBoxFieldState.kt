package com.weldaza.fma.feature.profile.presentation

/** A check box of the profile form. */
data class CheckBoxFieldState(
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val error: String?,
    val checked: Boolean,
)
