package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

class MigrationStepTwoFragmentDirections private constructor() {
  private data class ActionMigrationStepTwoFragmentToLoginFragment(
    private val userEmail: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_migrationStepTwoFragment_to_loginFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("userEmail", this.userEmail)
        return result
      }
  }

  companion object {
    public fun actionMigrationStepTwoToLogin(userEmail: String? = null): NavDirections =
        ActionMigrationStepTwoFragmentToLoginFragment(userEmail)
  }
}
