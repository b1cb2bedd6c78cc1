/*
 * The states a third-party sign-in passes through. ErrorState keeps its Throwable; the other
 * states are singletons.
 */
package com.weldaza.fma.feature.login.domain

/** Where a third-party (OpenID) sign-in is. */
sealed class ThirdPartyAuthState {
    object IdleState : ThirdPartyAuthState()
    object CodeReceived : ThirdPartyAuthState()
    object Authenticated : ThirdPartyAuthState()
    object Cancelled : ThirdPartyAuthState()
    data class ErrorState(val error: Throwable) : ThirdPartyAuthState()
}
