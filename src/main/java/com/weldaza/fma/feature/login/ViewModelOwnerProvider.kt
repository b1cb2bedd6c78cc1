package com.weldaza.fma.feature.login

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the fragment as both the view model store owner and the saved state registry owner.
 */
class ViewModelOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
