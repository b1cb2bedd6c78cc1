/*
 * Handles a pick in the referral auto-complete field by storing the chosen option as pending in
 * the fragment's view model, then moving focus down.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.model2.ReferralTypeEntity

/**
 * AutoComplete selection lambda
 */
class AutoCompleteSelectFieldLambda(
        private val autoCompleteAdapter: AutoCompleteAdapter<Any>,
        private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {
    /**
     * A null item from the adapter gives a null option, and focus moves only if focusSearch finds
     * a view below.
     */
    override fun invoke(parent: AutoCompleteTextView, position: Int) {

        // get referral item selected
        val option = autoCompleteAdapter.getItem(position)?.itemValue as ReferralTypeEntity?

        // notify view model
        fragment.viewModel.setPendingReferredBy(option)

        // move focus to next field
        parent.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
