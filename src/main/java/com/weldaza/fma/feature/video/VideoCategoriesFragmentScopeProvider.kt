package com.weldaza.fma.feature.video

import androidx.fragment.app.Fragment

/**
 * Supplies the view model owner for the fragment, using it both as store owner and as state registry owner.
 */
class VideoCategoriesFragmentScopeProvider(private val thisViewModel: Fragment) : () -> h.c.b.a.a {
    override operator fun invoke(): h.c.b.a.a = h.c.b.a.a.c.a(thisViewModel, thisViewModel)
}
