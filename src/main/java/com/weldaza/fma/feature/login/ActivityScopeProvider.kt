/*
 * Gives Koin the fragment's host activity as view-model owner, which scopes view models to the
 * activity. Invoking it before the fragment is attached throws.
 */
package com.weldaza.fma.feature.login

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityScopeProvider(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment.requireActivity(), fragment.requireActivity())
    }
}
