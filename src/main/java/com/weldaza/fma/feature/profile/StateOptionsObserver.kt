/*
 * Observes the list of state options and, on every change, revalidates the state input field of
 * the bound edit-profile layout.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.Observer
import com.weldaza.fma.binding.EditProfileBinding
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.util.ext.view.performValidationAndNotify

/**
 * Used to notify validator for state options changes
 */
internal class StateOptionsObserver<T>(private val binding: EditProfileBinding) : Observer<List<AutoCompleteAdapter.Item<StateEntity>>> {

    override fun onChanged(value: List<AutoCompleteAdapter.Item<StateEntity>>) {
        // The new list itself is ignored, and only the revalidation it triggers matters.
        binding.stateInput.performValidationAndNotify()
    }
}
