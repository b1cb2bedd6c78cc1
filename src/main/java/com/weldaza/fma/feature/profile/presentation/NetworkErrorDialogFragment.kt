/*
 * Builds a themed alert dialog reporting a failed request, choosing the unavailable-network
 * message when no connection is detected and a generic message otherwise. The check runs each time
 * the dialog is created. One optional listener receives clicks from OK and, with retry enabled,
 * from Retry, so it must check which button was pressed.
 */
package com.weldaza.fma.feature.profile.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.weldaza.willowlondon.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.connect.utils.NetworkUtils

class NetworkErrorDialogFragment(
    private val listener: DialogInterface.OnClickListener? = null,
    private val withRetry: Boolean = false
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val messageId = if (!NetworkUtils.isNetworkAvailable(context)) {
            R.string.generic_error_message_network_unavailable
        } else {
            R.string.generic_error_message
        }

        val builder = MaterialAlertDialogBuilder(
            ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme)
        )
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok, listener)

        // Without retry, OK is the only button.
        if (withRetry) {
            builder.setNegativeButton(R.string.retry, listener)
        }

        return builder.create()
    }
}
