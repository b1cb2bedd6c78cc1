package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import h.c.b.a.e.a.a

/**
 * Lambda signature used to create the [ProfileViewModel]
 */
class ViewModelCreatorLambda(
    private val fragment: Fragment,
    private val qualifier: h.c.c.k.a?,
    private val state: (() -> Bundle)?,
    private val owner: () -> h.c.b.a.a,
    private val parameters: (() -> Any)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return fragment.a(
            qualifier,
            state,
            owner,
            ProfileViewModel::class,
            parameters
        )
    }
}
