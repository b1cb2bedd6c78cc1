package com.weldaza.fma.feature.profile.presentation

/** The form's save button. */
data class ButtonView(
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val isVisible: Boolean = true,
)
