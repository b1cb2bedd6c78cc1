package com.weldaza.fma.feature.navigation.menu.mapping

import com.weldaza.fma.feature.navigation.results.SignInState
import com.weldaza.fma.feature.navigation.menu.LoginState
import com.weldaza.fma.feature.profile.presentation.UserProfileView
import com.weldaza.fma.feature.profile.presentation.mapping.toFullName
import com.weldaza.fma.feature.profile.presentation.mapping.toInitials

fun SignInState.toPresentation(): LoginState = when (this) {
    is SignInState.SignedIn -> LoginState.LoggedIn(
        userState = UserProfileView(
            initials = user.toInitials(),
            fullName = user.toFullName(),
            email = user.email,
        ),
        clientId = clientId,
    )

    is SignInState.SignedOut -> LoginState.LoggedOut
}
