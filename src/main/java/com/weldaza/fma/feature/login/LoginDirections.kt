/*
 * Builds the NavDirections for the login graph's global actions. The email sign-up and sign-in
 * actions carry no arguments. The third-party action bundles its provider and title.
 */
package com.weldaza.fma.feature.login

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.connect.utils.OpenIdProvider
import com.weldaza.willowlondon.R

/** The login graph's global actions. */
class LoginDirections private constructor() {
    private class ActionToThirdPartyAuthFragment(val openIdProvider: OpenIdProvider, val title: String) : NavDirections {
        override fun getActionId() = R.id.action_global_thirdPartyAuthFragment
        /**
         * These keys must match what ThirdPartyAuthFragment reads back: "openIdProvider" through
         * getSerializable, and "title" through getString.
         */
        override fun getArguments() = bundleOf("openIdProvider" to openIdProvider, "title" to title)
    }

    companion object {
        fun toEmailSignUp(): NavDirections = ActionOnlyNavDirections(R.id.action_global_createAccountFragment)

        fun toSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_global_loginFragment)

        fun toProviderSignUp(openIdProvider: OpenIdProvider, title: String): NavDirections =
            ActionToThirdPartyAuthFragment(openIdProvider, title)
    }
}
