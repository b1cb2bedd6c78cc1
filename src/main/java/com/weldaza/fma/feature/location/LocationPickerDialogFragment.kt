/*
 * Builds an alert dialog around the quick picker layout, asks the view model for locations, and
 * redraws whenever the loading flag or the locations result changes. A successful result fills the
 * header for the current location and the list of other locations. A failure shows an error panel
 * whose retry action loads again through showContent. A row tap asks the view model to select that
 * location, passes the result to callback and closes the dialog. Star toggles in the header or the
 * list call updateLocation. The binding is created in onCreateDialog, before any observer or click
 * handler can use it.
 */
package com.weldaza.fma.feature.location

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.weldaza.fma.binding.QuickPickerBinding as DialogQuickPickerBinding
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.ApiResult.Failure
import com.weldaza.fma.asyncsupport.ApiResult.Success
import com.weldaza.fma.model2.WapLocationEntity
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.feature.common.view.bindErrorMessage
import com.weldaza.fma.feature.common.view.onClickDo
import com.weldaza.fma.feature.navigation.results.ClientVerificationState
import com.weldaza.fma.feature.navigation.results.GetQuickPickerLocationsResult
import com.weldaza.fma.util.createIconAlertDialogBuilder
import com.weldaza.fma.util.createIconDrawable
import com.weldaza.fma.views.fragments.dialogs.viewmodels.QuickPickerViewModel
import com.weldaza.willowlondon.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LocationPickerDialogFragment : DialogFragment(), LocationPickerAdapter.PickerListener {
    companion object {
        fun newInstance(): LocationPickerDialogFragment = LocationPickerDialogFragment()
    }

    interface PickerCallback {
        fun onLocationSelected(result: ApiResult<ClientVerificationState>)
        fun onOtherLocationsClick()
    }

    /**
     * Set by the host. If it is null, selections and "other locations" taps are dropped, but the
     * dialog is still dismissed.
     */
    var callback: PickerCallback? = null

    private lateinit var dialogQuickPickerBinding: DialogQuickPickerBinding

    private val viewModel: QuickPickerViewModel by viewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = createIconAlertDialogBuilder(context)

        dialogQuickPickerBinding = DialogQuickPickerBinding.inflate(LayoutInflater.from(context))

        // The dialog is dismissed before the host is told, so the host can open its own screen
        // without this dialog still showing.
        dialogQuickPickerBinding.pickerOtherLocations.onClickDo {
            dismiss()
            callback?.onOtherLocationsClick()
        }

        val checkboxContext = ContextThemeWrapper(context, R.style.QuickPickerCheckboxStarsSelected)

        dialogQuickPickerBinding.selectedLocation.star.run {
            background = createIconDrawable(checkboxContext, R.dimen.quickPickerStarIconSize)
        }

        // The fragment listens to its own adapter. PickerStateObserver later gets the adapter back
        // from list.adapter to give it rows.
        dialogQuickPickerBinding.list.adapter = LocationPickerAdapter(this)

        with(dialogBuilder) {
            setMessageRes(R.string.switch_studio)

            with(viewModel) {
                // Both observers use the fragment as lifecycle owner, so they receive values only
                // while it is active.
                loading.observe(this@LocationPickerDialogFragment) { loading ->
                    dialogQuickPickerBinding.loadingLayout.isVisible = loading
                }
                locationsResult.observe(this@LocationPickerDialogFragment, PickerStateObserver())
            }

            setView(dialogQuickPickerBinding.root)

            setCancelOnTouchOutside(true)
        }

        // Runs on every dialog creation, so each opening starts a new fetch.
        showContent()

        return dialogBuilder.create()
    }

    /**
     * Also used as the retry action on the error panel. It hides the error, shows the list again
     * and requests locations once more; the result comes back through PickerStateObserver.
     */
    private fun showContent() {
        dialogQuickPickerBinding.emptyState.emptyLayout.isGone = true
        dialogQuickPickerBinding.list.isVisible = true
        viewModel.getLocations()
    }

    /**
     * A null item is ignored. Each tap starts its own select request; whenever that request emits,
     * the host gets the result and the dialog is dismissed.
     */
    override fun onItemSelected(selectedItem: WapLocationEntity?) {
        if (selectedItem != null) {
            viewModel.selectLocation(selectedItem).observe(this) { result ->
                callback?.onLocationSelected(result)
                dismiss()
            }
        }
    }

    /**
     * The item is looked up through the adapter passed in, using the position it reported. If the
     * adapter is null, nothing is updated.
     */
    override fun onItemChecked(adapter: LocationPickerAdapter?, position: Int, isChecked: Boolean) {
        adapter?.getItem(position)?.let { viewModel.updateLocation(it, isChecked) }
    }

    /**
     * Handles every locations result. It switches between the list and the error panel, then fills
     * in or explains the content.
     */
    private inner class PickerStateObserver : Observer<ApiResult<GetQuickPickerLocationsResult>> {
        override fun onChanged(it: ApiResult<GetQuickPickerLocationsResult>) {
            // A result that is neither Failure nor Success hides both the error panel and the
            // list.
            dialogQuickPickerBinding.emptyState.emptyLayout.isVisible = it is Failure
            dialogQuickPickerBinding.list.isVisible = it is Success

            when (it) {
                is Success -> {
                    with(dialogQuickPickerBinding) {
                        it.value.apply {
                            dialogQuickPickerBinding.selectedLocation.title.text = selectedLocation.locationName
                            dialogQuickPickerBinding.selectedLocation.subtitle.text = selectedLocation.state
                            dialogQuickPickerBinding.selectedLocation.star.isChecked = selectedLocation.isFavorite

                            // The "other locations" button is shown only when the result allows
                            // it.
                            pickerOtherLocations.isVisible = showOtherLocationsButton
                            (list.adapter as? LocationPickerAdapter)?.setItems(wapLocations)
                            // The header star listener is replaced on each Success. It updates the
                            // selectedLocation from the latest result, not an older one.
                            dialogQuickPickerBinding.selectedLocation.star.setOnCheckedChangeListener { _, isChecked ->
                                viewModel.updateLocation(selectedLocation, isChecked)
                            }
                        }
                    }
                }

                is Failure -> {
                    // A missing network gets its own header and subheader. Any other error uses
                    // the generic strings. Both retry through showContent.
                    if (it.error is NetworkUnavailableException) {
                        dialogQuickPickerBinding.emptyState.emptyLayout.bindErrorMessage(
                            getString(R.string.generic_error_message_network_unavailable_header),
                            getString(R.string.generic_error_message_network_unavailable_sub_header),
                        ) {
                            showContent()
                        }
                    } else {
                        dialogQuickPickerBinding.emptyState.emptyLayout.bindErrorMessage(
                            getString(R.string.generic_error_message_header),
                            getString(R.string.generic_error_message_sub_header),
                        ) {
                            showContent()
                        }
                    }
                }
            }
        }
    }
}
