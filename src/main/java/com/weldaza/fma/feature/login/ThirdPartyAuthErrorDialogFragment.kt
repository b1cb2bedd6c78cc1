/*
 * Shows a third-party login error as a Material dialog whose title and message come from
 * navigation arguments. Try again navigates to the third-party auth screen, with content rebuilt
 * from the provider argument. Cancel pops the back stack through that screen.
 */
package com.weldaza.fma.feature.login

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.weldaza.willowlondon.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ThirdPartyAuthErrorDialogFragment : DialogFragment() {

    val args: ThirdPartyAuthErrorDialogFragmentArgs by navArgs()

    /**
     * The ContextThemeWrapper applies FitnessBmaTheme to the dialog whatever the host context's
     * theme is.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), R.style.FitnessBmaTheme)
        ).setMessage(
            args.message
        ).setTitle(
            args.title
        ).setPositiveButton(
            R.string.try_again
        ) { _, _ -> retryLogin() }
            .setNegativeButton(
                R.string.cancel_button
            ) { _, _ -> popBackToThirdPartyAuth() }
            .create()

    /**
     * The inclusive pop removes thirdPartyAuthFragment itself, returning to the destination
     * beneath it.
     */
    private fun popBackToThirdPartyAuth() =
        findNavController().popBackStack(R.id.thirdPartyAuthFragment, true)

    private fun retryLogin() {
        val content = ThirdPartyAuthErrorContent.from(args.openIdProvider)
        findNavController().navigate(
            ThirdPartyAuthErrorDialogFragmentDirections.actionThirdPartyAuthErrorDialogFragmentToThirdPartyAuthFragment(
                content.openIdProvider,
                content.title
            )
        )
    }
}
