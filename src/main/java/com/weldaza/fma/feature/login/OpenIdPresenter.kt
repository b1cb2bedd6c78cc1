package com.weldaza.fma.feature.login

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galrelor.connect.utils.OpenIdProvider
import com.weldaza.willowlondon.R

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
     * Starts signing in with [provider] at site [siteId]: the login graph's third-party step runs it, and ends signing
     * in once the member is signed in.
     */
    fun openIdLogin(provider: OpenIdProvider, siteId: Long, isSignUp: Boolean) {
        completedRegistration = isSignUp
        if (registered && container is Fragment) {
            container.findNavController().navigate(LoginDirections.toProviderSignUp(provider, container.getString(R.string.sign_in)))
        }
    }
}
