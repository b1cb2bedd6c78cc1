/*
 * Creates the navigation requests leaving the appointment detail screen. One opens a branded info
 * dialog with five optional text arguments, and the other goes to the card update screen with
 * none. Unlike PerkvilleMainDirections, this class supplies the action id and Bundle through
 * overridden getter methods rather than properties.
 */
package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

class ScheduleAppointmentDetailDirections private constructor() {
    /**
     * Private, so callers reach it only through actionToBrandedInfoDialog as a plain
     * NavDirections.
     */
    private data class ActionScheduleAppointmentDetailFragmentToBrandedInfoDialogFragment(
        val titleString: String?,
        val messageString: String?,
        val positiveButtonLabel: String?,
        val negativeButtonLabel: String?,
        val resultListenerKey: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_scheduleAppointmentDetailFragment_to_brandedInfoDialogFragment

        /**
         * All five keys are always written, even when their values are null, so the receiving side
         * finds every key present and reads null for anything not given.
         */
        override fun getArguments(): Bundle {
                val __result = Bundle()
                __result.putString("titleString", this.titleString)
                __result.putString("messageString", this.messageString)
                __result.putString("positiveButtonLabel", this.positiveButtonLabel)
                __result.putString("negativeButtonLabel", this.negativeButtonLabel)
                __result.putString("resultListenerKey", this.resultListenerKey)
                return __result
        }
    }

    companion object {
        fun actionToBrandedInfoDialog(
            titleString: String?,
            messageString: String?,
            positiveButtonLabel: String?,
            negativeButtonLabel: String?,
            resultListenerKey: String?
        ): NavDirections = ActionScheduleAppointmentDetailFragmentToBrandedInfoDialogFragment(titleString, messageString,
                positiveButtonLabel, negativeButtonLabel, resultListenerKey)

        fun actionToUpdateCreditCard(): NavDirections =
                ActionOnlyNavDirections(R.id.action_scheduleAppointmentDetailFragment_to_profileUpdateCCFragment)

    }
}
