/*
 * Converts the domain sign-in state into the menu's LoginState. The when has no else branch, so a
 * new SignInState subtype stops this from compiling until it is mapped here.
 */
package com.weldaza.fma.feature.navigation.menu.mapping

import com.weldaza.fma.feature.navigation.results.SignInState
import com.weldaza.fma.feature.navigation.menu.LoginState
import com.weldaza.fma.feature.profile.presentation.UserProfileView
import com.weldaza.fma.feature.profile.presentation.mapping.fullName
import com.weldaza.fma.feature.profile.presentation.mapping.initials

/**
 * A signed-in user becomes a profile view of initials, full name and image URL, and the client id
 * passes through as is. Signed out carries no user data.
 */
fun SignInState.toPresentation(): LoginState = when (this) {
    is SignInState.SignedIn -> LoginState.LoggedIn(
        userState = UserProfileView(
            initials = user.initials(),
            fullName = user.fullName(),
            imageUrl = user.profileImageUrl,
        ),
        clientId = clientId,
    )

    is SignInState.SignedOut -> LoginState.LoggedOut
}
