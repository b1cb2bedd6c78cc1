package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import h.c.b.a.a

/**
 * Provides the view model owner for the given fragment.
 */
class BookFragmentOwnerProvider(private val fragment: Fragment) : () -> a {
    override fun invoke(): a {
        return a.c.a(fragment, fragment)
    }
}
