/*
 * Produces a VideoCategoryViewModel on demand by passing its stored Koin lookup settings to the
 * fragment's getViewModel whenever it is called.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * As a () -> ViewModel, an instance can be handed to any code expecting a parameterless ViewModel
 * factory.
 */
class VideoCategoryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    /**
     * Each call runs the lookup again, and the owner lambda chooses whose ViewModel store is used.
     */
    override fun invoke(): ViewModel =
        fragment.getViewModel(qualifier, state, owner, VideoCategoryViewModel::class, parameters)
}
