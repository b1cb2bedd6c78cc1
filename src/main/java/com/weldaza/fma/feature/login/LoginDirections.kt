package com.weldaza.fma.feature.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

/** The login graph's global actions. */
class LoginDirections private constructor() {
    companion object {
        fun toEmailSignUp(): NavDirections = ActionOnlyNavDirections(R.id.action_global_createAccountFragment)
    }
}
