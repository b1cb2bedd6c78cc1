/*
 * Builds the navigation action from migration step two to the login screen. It can carry an
 * optional user e-mail as the "userEmail" argument.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

/**
 * The constructor is private, so directions are obtained only through the companion factory.
 */
class MigrationStepTwoFragmentDirections private constructor() {
  private data class ActionMigrationStepTwoFragmentToLoginFragment(
    private val userEmail: String? = null,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_migrationStepTwoFragment_to_loginFragment

    @SuppressWarnings("CheckResult")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null e-mail is still written, under the "userEmail" key with a null value.
        result.putString("userEmail", this.userEmail)
        return result
      }
  }

  companion object {
    /**
     * This returns the general NavDirections type, so the private data class never leaves this
     * file.
     */
    public fun actionMigrationStepTwoToLogin(userEmail: String? = null): NavDirections =
        ActionMigrationStepTwoFragmentToLoginFragment(userEmail)
  }
}
