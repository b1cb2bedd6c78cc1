package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.model2.GenderOptionEntity

/**
 * Listener that responds to gender options selection
 */
class AutoCompleteSelectNewLambda(private val autoCompleteAdapter: AutoCompleteAdapter<Any>, private val fragment: EditProfileFragment) : (AutoCompleteTextView, Int) -> Unit {
    override fun invoke(parent: AutoCompleteTextView, position: Int) {

        // get gender item selected
        val gender = autoCompleteAdapter.getItem(position)?.itemValue as GenderOptionEntity?

        // notify view model
        fragment.viewModel.setPendingGender(gender)

        // move focus to next field
        parent.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
