package com.weldaza.fma.feature.video

import androidx.fragment.app.Fragment

/**
 * Resolves the [VideoCategoriesViewModel] for the fragment through the dependency injection container.
 */
class VideoCategoriesFragmentViewModelProvider(private val thisViewModel: Fragment, private val qualifier: h.c.c.k.a?, private val state: () -> android.os.Bundle, private val owner: () -> h.c.b.a.a, private val parameters: Function0<*>?) : () -> VideoCategoriesViewModel {
    override operator fun invoke() = h.c.b.a.e.a.b.a(thisViewModel, qualifier, state, owner, VideoCategoriesViewModel::class, parameters)
}
