/*
 * Closed set of login states: logged in, with a profile view and a nullable client id, or logged
 * out.
 */
package com.weldaza.fma.feature.navigation.menu

import com.weldaza.fma.feature.profile.presentation.UserProfileView

sealed class LoginState {
    data class LoggedIn(
        val userState: UserProfileView,
        val clientId: String?
    ) : LoginState()

    object LoggedOut : LoginState()
}
