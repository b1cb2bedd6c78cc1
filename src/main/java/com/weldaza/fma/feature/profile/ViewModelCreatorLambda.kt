/*
 * Packages the arguments of a Koin getViewModel call on one fragment, so the view model lookup can
 * be deferred and repeated as a function with no arguments.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Lambda signature used to create a profile view model of [viewModelClass] for the fragment (the [ProfileViewModel],
 * the [ProfileScheduleViewModel])
 */
class ViewModelCreatorLambda(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val viewModelClass: KClass<out ViewModel>,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // Each invoke forwards the stored qualifier, state, owner, class and parameters unchanged,
        // so every call resolves the same definition; the lambdas are passed as they are and not
        // called here.
        return fragment.getViewModel(
            qualifier,
            state,
            owner,
            viewModelClass,
            parameters
        )
    }
}
