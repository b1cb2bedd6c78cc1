/*
 * Resolves a SplashViewModel through Koin's getViewModel on the given activity, forwarding the
 * qualifier, state supplier, owner supplier and parameters unchanged.
 */
package com.weldaza.fma.feature.splash

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

class SplashActivityViewModelFactory(
    private val activity: ComponentActivity, private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> Nothing)?
) : () -> ViewModel
{
    override fun invoke(): ViewModel = kotlin.run {
        activity.getViewModel(qualifier, state, owner, SplashViewModel::class, parameters)
    }
}
