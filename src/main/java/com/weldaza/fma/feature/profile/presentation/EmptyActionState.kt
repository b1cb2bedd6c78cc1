package com.weldaza.fma.feature.profile.presentation

/** An empty section of a profile tab: what it says, and the [action] it offers. */
data class EmptyActionState(val heading: String, val subheading: String, val action: ProfileAction)
