package com.weldaza.fma.feature.profile.presentation

/**
 * Represents actions that can be performed on the profile screen.
 */
sealed class ProfileAction {

    data class Action(val label: String) : ProfileAction()

    object DismissAction : ProfileAction()
}
