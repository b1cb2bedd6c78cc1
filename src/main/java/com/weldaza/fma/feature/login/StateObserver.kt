/*
 * Forwards each third-party auth state to the fragment, always re-rendering the binding first.
 * Authenticated, Cancelled and any ErrorState then trigger their callback, while other states only
 * render.
 */
package com.weldaza.fma.feature.login

import androidx.lifecycle.Observer
import com.weldaza.fma.binding.ThirdPartyAuthBinding
import com.weldaza.fma.feature.login.domain.ThirdPartyAuthState
import com.galrelor.connect.utils.OpenIdProvider

internal class StateObserver(
    private val binding: ThirdPartyAuthBinding,
    private val fragment: ThirdPartyAuthFragment,
    provider: OpenIdProvider
) : Observer<ThirdPartyAuthState> {
    override fun onChanged(state: ThirdPartyAuthState) {
        fragment.renderState(binding, state)
        // Authenticated and Cancelled match by equality, but ErrorState matches by type, so every
        // error subclass reaches onError.
        if (state == ThirdPartyAuthState.Authenticated) {
            fragment.onAuthenticated()
        } else if (state == ThirdPartyAuthState.Cancelled) {
            fragment.onCancelled()
        } else if (state is ThirdPartyAuthState.ErrorState) {
            fragment.onError()
        }
    }
}
