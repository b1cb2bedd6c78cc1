/*
 * Shows the waiver text and lets the member sign it. The view model's waiver result fills the text
 * view: the waiver text on success, an error message on failure. Clicking the toolbar menu
 * launches the signature activity, and an OK result from it navigates up.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.binding.LiabilityWaiverBinding
import com.weldaza.fma.util.StringUtils
import com.weldaza.fma.views.LiabilitySignatureActivity
import com.weldaza.willowlondon.R

/** The studio's liability waiver, opened from the profile editor; "Sign" opens the signature screen. */
class LiabilityWaiverFragment : Fragment() {

    /**
     * Built on first access, which happens in onCreateView when the observer is attached; the
     * created object is cast to LiabilityWaiverViewModel.
     */
    private val viewModel by lazy {
        ViewModelCreatorLambda(this, null, null, ViewModelOwnerLambda(this), LiabilityWaiverViewModel::class, null)() as LiabilityWaiverViewModel
    }

    // A signed waiver takes the member back to the profile editor, which shows it signed
    private val signWaiver = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, such as a cancelled signature, leaves the member on the waiver
        // screen.
        if (it.resultCode == Activity.RESULT_OK) findNavController().navigateUp()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LiabilityWaiverBinding.inflate(inflater, container, false)
        binding.appToolbar.appToolbar.apply {
            setTitle(R.string.liability_waiver_title)
            inflateMenu(R.menu.menu_liability_waiver)
            // The listener does not check the item id, so a click on any item in this menu
            // launches the signature screen.
            setOnMenuItemClickListener {
                signWaiver.launch(Intent(requireContext(), LiabilitySignatureActivity::class.java))
                true
            }
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the observer
        // is not added twice when onCreateView runs again.
        viewModel.liabilityWaiver.observe(viewLifecycleOwner, Observer { result ->
            binding.liabilityWaiver.text = when (result) {
                is ApiResult.Success -> StringUtils.toDisplayString(result.value.text)
                is ApiResult.Failure -> getString(R.string.liability_waiver_error_message)
            }
        })
        return binding.root
    }
}
