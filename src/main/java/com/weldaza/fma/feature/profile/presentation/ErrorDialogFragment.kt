/*
 * Shows a generic error message in a Material alert dialog with a single OK button, which hands
 * clicks to the optional listener given to the constructor.
 */
package com.weldaza.fma.feature.profile.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.weldaza.willowlondon.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * With the default null listener, tapping OK only dismisses the dialog.
 */
class ErrorDialogFragment(
    private val listener: DialogInterface.OnClickListener? = null
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Wrapping the context applies FitnessBmaTheme to the builder, so the dialog takes its
        // styling from that theme.
        return MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme))
            .setMessage(R.string.generic_error_message)
            .setPositiveButton(android.R.string.ok, listener)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
