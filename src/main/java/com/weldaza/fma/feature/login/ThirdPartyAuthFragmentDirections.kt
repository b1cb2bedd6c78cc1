/*
 * Describes the navigation action from the third-party auth screen to its error dialog. The
 * factory captures two ints and a retry Bundle in a private data class, whose getActionId names
 * the graph action and whose getArguments stores the values in a new Bundle under "dialogTitle",
 * "dialogMessage" and "retryArgs", the names the dialog must use to read them.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.willowlondon.R
import java.io.Serializable

class ThirdPartyAuthFragmentDirections private constructor() {
    companion object {
        fun actionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment(
            dialogTitle: Int,
            dialogMessage: Int,
            retryArgs: Bundle
        ): NavDirections =
            ActionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment(
                dialogTitle, dialogMessage, retryArgs
            )
    }

    /**
     * As a data class, two actions with equal fields compare equal, but Bundle does not override
     * equals, so retryArgs only matches when both hold the same Bundle instance.
     */
    private data class ActionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment(
        val dialogTitle: Int,
        val dialogMessage: Int,
        val retryArgs: Bundle
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_thirdPartyAuthFragment_to_thirdPartyAuthErrorDialogFragment

        override fun getArguments(): Bundle = Bundle().apply {
                putInt("dialogTitle", this@ActionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment.dialogTitle)
                putInt("dialogMessage", this@ActionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment.dialogMessage)
                // Bundle implements Parcelable, so retryArgs is nested with putParcelable as a
                // Bundle inside the outer arguments Bundle, and the dialog finds it under the key
                // "retryArgs".
                if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                    putParcelable(
                        "retryArgs",
                        this@ActionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment.retryArgs
                    )
                } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    putSerializable(
                        "retryArgs",
                        this@ActionThirdPartyAuthFragmentToThirdPartyAuthErrorDialogFragment.retryArgs as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        Bundle::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
    }
}
