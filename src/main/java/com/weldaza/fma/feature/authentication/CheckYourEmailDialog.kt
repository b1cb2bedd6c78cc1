package com.weldaza.fma.feature.authentication

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldaza.willowlondon.R

/** Tells the member that their account is made and to look for the e-mail sent to it; OK goes on to signing in. */
class CheckYourEmailDialog : DialogFragment() {

    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    /** The migration's name for [setOnConfirmListener]. */
    fun onEmailNavigation(listener: () -> Unit) = setOnConfirmListener(listener)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme))
            .setTitle(R.string.check_your_email_title)
            .setMessage(getString(R.string.check_your_email_message, requireArguments().getString(ARG_EMAIL)))
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .create()

    companion object {
        private const val ARG_EMAIL = "email"

        fun newInstance(email: String) = CheckYourEmailDialog().apply { arguments = Bundle().apply { putString(ARG_EMAIL, email) } }
    }
}

/** The same prompt at the end of migrating an account. */
typealias EmailPromptDialog = CheckYourEmailDialog
