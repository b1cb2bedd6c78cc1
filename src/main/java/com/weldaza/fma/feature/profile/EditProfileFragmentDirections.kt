/*
 * Builds NavDirections for the two navigation actions that leave the edit profile screen. The
 * birthday date picker action carries three epoch-second values and a key string in its argument
 * Bundle, while the liability waiver action carries only its action id.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

/**
 * The private constructor means the class is never instantiated, so callers reach both actions
 * through the companion functions only.
 */
public class EditProfileFragmentDirections private constructor() {
  private data class ActionEditProfileFragmentToBirthdayDatePickerDialog(
    public val minDateEpochSeconds: Long,
    public val maxDateEpochSeconds: Long,
    public val initialDateEpochSeconds: Long,
    public val selectedDateKey: String,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_editProfileFragment_to_birthdayDatePickerDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Each Bundle key is the same string as its property name, so the receiving side must read
        // exactly these keys.
        result.putLong("minDateEpochSeconds", this.minDateEpochSeconds)
        result.putLong("maxDateEpochSeconds", this.maxDateEpochSeconds)
        result.putLong("initialDateEpochSeconds", this.initialDateEpochSeconds)
        result.putString("selectedDateKey", this.selectedDateKey)
        return result
      }
  }

  public companion object {
    public fun actionToBirthdayDatePickerDialog(
      minDateEpochSeconds: Long,
      maxDateEpochSeconds: Long,
      initialDateEpochSeconds: Long,
      selectedDateKey: String,
    ): NavDirections = ActionEditProfileFragmentToBirthdayDatePickerDialog(minDateEpochSeconds,
        maxDateEpochSeconds, initialDateEpochSeconds, selectedDateKey)

    /**
     * With no arguments to pass, ActionOnlyNavDirections needs only the action id.
     */
    public fun actionToLiabilityWaiverFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_editProfileFragment_to_liabilityWaiverFragment)
  }
}
