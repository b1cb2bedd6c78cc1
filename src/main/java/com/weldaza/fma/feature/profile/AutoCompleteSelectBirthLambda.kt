package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.model2.StateEntity

/**
 * Listener for auto complete selection
 */
class AutoCompleteSelectBirthLambda(
        private val autoCompleteAdapter: AutoCompleteAdapter<Any>,
        private val fragment: EditProfileFragment

) : (AutoCompleteTextView, Int) -> Unit {
    /**
     * A missing item passes a null state to the view model; a value that is not a StateEntity
     * throws. Focus stays put when nothing lies below.
     */
    override fun invoke(parent: AutoCompleteTextView, position: Int) {

        // get state item selected
        val membership = autoCompleteAdapter.getItem(position)?.itemValue as StateEntity?

        // notify view model
        fragment.viewModel.setPendingState(membership)

        // move focus to next field
        parent.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
