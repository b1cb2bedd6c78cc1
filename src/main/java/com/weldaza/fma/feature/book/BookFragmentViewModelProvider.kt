/*
 * Wraps a Koin view-model lookup as a function value: each call passes the stored qualifier,
 * state, owner and parameter lambdas to getViewModel and requests BookingConfirmedDialogViewModel.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.book.classdetail.BookingConfirmedDialogViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the view model for the fragment with the given qualifier, state, owner and parameters.
 */
class BookFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> DefinitionParameters)?
) : () -> BookingConfirmedDialogViewModel {
    /**
     * The stored lambdas are handed to Koin as they are rather than invoked here.
     */
    override fun invoke(): BookingConfirmedDialogViewModel {
        // Repeated calls for the same owner return that owner's existing instance.
        return fragment.getViewModel(
            qualifier,
            state,
            owner,
            BookingConfirmedDialogViewModel::class,
            parameters
        )
    }
}
