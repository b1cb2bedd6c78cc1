/*
 * Gives Koin a ViewModelOwner that uses the fragment both as its ViewModelStore owner and as its
 * saved-state registry owner.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelScopeProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment, fragment)
}
