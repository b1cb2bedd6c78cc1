/*
 * Defines the two navigation actions that leave the class signup screen. One opens an info dialog
 * with five optional text arguments, and the other goes to the card update screen with no
 * arguments. Each factory returns NavDirections that a NavController can navigate with.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

class ScheduleClassSignupFragmentDirections private constructor() {
  private data class ActionScheduleClassSignupFragmentToBrandedInfoDialogFragment(
    val titleString: String?,
    val messageString: String?,
    val positiveButtonLabel: String?,
    val negativeButtonLabel: String?,
    val resultListenerKey: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scheduleClassSignupFragment_to_brandedInfoDialogFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Null strings are stored as null entries rather than skipped, so all five keys are always
      // present in the Bundle.
      result.putString("titleString", this.titleString)
      result.putString("messageString", this.messageString)
      result.putString("positiveButtonLabel", this.positiveButtonLabel)
      result.putString("negativeButtonLabel", this.negativeButtonLabel)
      result.putString("resultListenerKey", this.resultListenerKey)
      return result
    }
  }

  companion object {
    fun actionToBookInfoDialog(
      titleString: String?,
      messageString: String?,
      positiveButtonLabel: String?,
      negativeButtonLabel: String?,
      resultListenerKey: String?
    ): NavDirections = ActionScheduleClassSignupFragmentToBrandedInfoDialogFragment(titleString, messageString,
        positiveButtonLabel, negativeButtonLabel, resultListenerKey)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty Bundle, which suits a
     * destination that takes no arguments.
     */
    fun actionToBillingInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_scheduleClassSignupFragment_to_profileUpdateCCFragment)
  }
}
