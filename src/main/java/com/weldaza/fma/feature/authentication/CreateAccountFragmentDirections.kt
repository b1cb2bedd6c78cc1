/*
 * Builds the navigation request from the create-account screen to the login screen, optionally
 * carrying an email. The factory returns a private action whose id and argument bundle the
 * navigation controller reads.
 */
package com.weldaza.fma.feature.authentication

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

class CreateAccountFragmentDirections private constructor() {
  companion object Actions {
    fun toLoginFragment(userEmail: String? = null): NavDirections =
        ActionCreateAccountFragmentToLoginFragment(userEmail)
  }

  private class ActionCreateAccountFragmentToLoginFragment(
    private val userEmail: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_createAccountFragment_to_loginFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key is written even when the email is null, so the bundle always holds "userEmail".
        result.putString("userEmail", this.userEmail)
        return result
      }

    /**
     * Equality depends only on the email, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      return other is ActionCreateAccountFragmentToLoginFragment &&
          this.userEmail == other.userEmail
    }

    override fun hashCode(): Int {
      return userEmail?.hashCode() ?: 0
    }

    override fun toString(): String =
        "ActionCreateAccountFragmentToLoginFragment(userEmail=$userEmail)"
  }
}
