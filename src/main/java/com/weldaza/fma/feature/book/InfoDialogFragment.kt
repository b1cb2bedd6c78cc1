package com.weldaza.fma.feature.book

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldaza.fma.binding.InfoDialogBinding

/**
 * The booking screens' information dialog (what the member must do before booking): its title, message and two
 * buttons; the positive one answers the screen that opened it under the argument's result key.
 */
class InfoDialogFragment : DialogFragment() {

    private val args by navArgs<InfoDialogFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = InfoDialogBinding.inflate(layoutInflater, null, false)
        binding.titleView.text = args.titleString
        binding.messageView.text = args.messageString
        binding.positiveButton.text = args.positiveButtonLabel
        binding.negativeButton.text = args.negativeButtonLabel
        binding.negativeButton.isVisible = !args.negativeButtonLabel.isNullOrEmpty()
        binding.positiveButton.setOnClickListener {
            args.resultListenerKey?.let { setFragmentResult(it, bundleOf(RESULT_ACTION to ACTION_POSITIVE)) }
            dismiss()
        }
        binding.negativeButton.setOnClickListener { dismiss() }
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root).create()
    }

    private companion object {
        const val RESULT_ACTION = "book.info.dialog.result.action"
        /** The action its callers take the positive answer for. */
        const val ACTION_POSITIVE = 3
    }
}
