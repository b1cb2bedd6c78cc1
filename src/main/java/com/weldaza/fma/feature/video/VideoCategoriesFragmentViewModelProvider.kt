/*
 * Resolves the video categories view model for a fragment through Koin, as a function object that
 * forwards its stored qualifier, state, owner and parameter suppliers on each call.
 */
package com.weldaza.fma.feature.video

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [VideoCategoriesViewModel] for the fragment through the dependency injection container.
 */
class VideoCategoriesFragmentViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: (() -> android.os.Bundle)?, private val owner: () -> ViewModelOwner, private val parameters: (() -> DefinitionParameters)?) : () -> VideoCategoriesViewModel {
    /**
     * The owner supplier sets which view model store holds the instance; the qualifier, state and
     * parameters may each be null.
     */
    override operator fun invoke() = fragment.getViewModel(qualifier, state, owner, VideoCategoriesViewModel::class, parameters)
}
