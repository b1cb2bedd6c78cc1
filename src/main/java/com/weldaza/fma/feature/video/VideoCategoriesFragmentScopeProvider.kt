package com.weldaza.fma.feature.video

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Supplies the view model owner for the fragment, using it both as store owner and as state registry owner.
 */
class VideoCategoriesFragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * Passing the fragment twice ties both the view model store and saved state to it.
     */
    override operator fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
