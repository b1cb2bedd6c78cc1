package com.weldaza.fma.views.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R

class ScheduleAppointmentDetailDirections private constructor() {
    private data class ActionScheduleAppointmentDetailFragmentToBrandedInfoDialogFragment(
        val titleString: String?,
        val messageString: String?,
        val positiveButtonLabel: String?,
        val negativeButtonLabel: String?,
        val resultListenerKey: String?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_scheduleAppointmentDetailFragment_to_brandedInfoDialogFragment

        override val arguments: Bundle
            get() {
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
        fun brandedInfo(
            titleString: String?,
            messageString: String?,
            positiveButtonLabel: String?,
            negativeButtonLabel: String?,
            resultListenerKey: String?
        ): NavDirections = ActionScheduleAppointmentDetailFragmentToBrandedInfoDialogFragment(titleString, messageString,
                positiveButtonLabel, negativeButtonLabel, resultListenerKey)

        fun profileUpdateCC(): NavDirections =
                ActionOnlyNavDirections(R.id.action_scheduleAppointmentDetailFragment_to_profileUpdateCCFragment)

    }
}
