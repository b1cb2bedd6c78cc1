/*
 * Models sign-in as either signed out, or signed in with a user and a nullable client id.
 */
package com.weldaza.fma.feature.navigation.results

import com.weldaza.fma.model2.UserEntity

sealed class SignInState {
    object SignedOut: SignInState()
    data class SignedIn(
        val user: UserEntity,
        val clientId: String?
    ): SignInState()
}
