package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.book.classdetail.BookingConfirmedDialogViewModel
import h.c.b.a.e.a.a

/**
 * Resolves the view model for the fragment with the given qualifier, state, owner and parameters.
 */
class BookFragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: h.c.c.k.a?,
    private val state: (() -> Bundle)?,
    private val owner: () -> h.c.b.a.a,
    private val parameters: Function0<*>?
) : () -> BookingConfirmedDialogViewModel {
    override fun invoke(): BookingConfirmedDialogViewModel {
        return fragment.a(
            qualifier,
            state,
            owner,
            BookingConfirmedDialogViewModel::class,
            parameters
        )
    }
}
