package com.weldaza.fma.feature.login

import com.galrelor.connect.utils.OpenIdProvider

/**
 * Signs a member in with a third-party (OpenID) provider for its [container], and tells it how that ended.
 */
class OpenIdPresenter(private val container: OpenIdContainer) {

    /** A screen that starts third-party sign-ins and is told their outcome. */
    interface OpenIdContainer {
        fun onMobileAuthCompleted(response: MindbodyV6AuthResponse?, error: MindbodyError?)
        fun onMobileAuthError(error: MindbodyError?)
    }

    private var registered = false
    private var completedRegistration = false

    fun register() {
        registered = true
    }

    fun unregister() {
        registered = false
    }

    /** Whether the last sign-in created the member's account. */
    fun didCompleteRegistration() = completedRegistration

    /**
     * Starts signing in with [provider] at site [siteId]. The provider's sign-in runs through the login graph's
     * third-party step, which comes with that job; until it is joined here, the container is told it failed.
     */
    fun openIdLogin(provider: OpenIdProvider, siteId: Long, isSignUp: Boolean) {
        completedRegistration = false
        if (registered) container.onMobileAuthError(null)
    }
}
