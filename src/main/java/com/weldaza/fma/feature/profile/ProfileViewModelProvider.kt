/*
 * Wraps Koin's fragment getViewModel call as a function that resolves a ProfileViewModel on each
 * invoke, passing on the qualifier, the optional state and parameters, and the owner supplier.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * The owner's ViewModelStore returns the instance it already holds, so repeated calls give the
     * same view model.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, state, owner, ProfileViewModel::class, parameters)
}
