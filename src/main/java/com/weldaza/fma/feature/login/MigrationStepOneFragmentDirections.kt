/*
 * Builds the navigation action from migration step one to step two, packing a MigrationParam into
 * the Bundle under the key "param" for the destination to read.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.login.presentation.param.MigrationParam
import com.weldaza.willowlondon.R
import java.io.Serializable

class MigrationStepOneFragmentDirections private constructor() {
  /**
   * Data class, so two actions holding equal params compare equal.
   */
  private data class ActionMigrationStepOneFragmentToMigrationStepTwoFragment(
    private val param: MigrationParam,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_migrationStepOneFragment_to_migrationStepTwoFragment

    @SuppressWarnings("CheckResult")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both is stored as Parcelable; if it
        // implements neither, the exception comes when getArguments runs, not when the action is
        // created.
        if (Parcelable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          result.putParcelable("param", this.param as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MigrationParam::class.java)) {
          result.putSerializable("param", this.param as Serializable)
        } else {
          throw UnsupportedOperationException(MigrationParam::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The only way to create this action, since the nested class is private.
     */
    public fun actionMigrationStepOneToMigrationStepTwo(param: MigrationParam):
        NavDirections = ActionMigrationStepOneFragmentToMigrationStepTwoFragment(param)
  }
}
