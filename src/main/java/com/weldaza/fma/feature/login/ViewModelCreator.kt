/*
 * Supplies LoginViewModel as a zero-argument function, so an instance can be passed straight to
 * lazy as the initializer.
 */
package com.weldaza.fma.feature.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [LoginViewModel] for the fragment through Koin.
 */
class ViewModelCreator(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> LoginViewModel {

    override fun invoke(): LoginViewModel =
        fragment.getViewModel(qualifier, state, owner, LoginViewModel::class, parameters)
}
