package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.model2.CountryEntity

/**
 * Listener for auto complete country selection
 */
class AutoCompleteSelectLambda(private val autoCompleteAdapter: AutoCompleteAdapter<Any>, private val fragment: EditProfileFragment) : (AutoCompleteTextView, Int) -> Unit {
    /**
     * A missing item passes a null country; a value that is not a CountryEntity throws. Focus
     * stays put when nothing lies below.
     */
    override fun invoke(parent: AutoCompleteTextView, position: Int) {

        // get country item selected
        val country = autoCompleteAdapter.getItem(position)?.itemValue as CountryEntity?

        // notify view model
        fragment.viewModel.setPendingCountry(country)

        // move focus to next field
        parent.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
