package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment

/**
 * Creates the view model owner from [fragment], passing the fragment for both of its arguments.
 */
class FragmentScopeLambda(private val fragment: Fragment) : () -> h.c.b.a.a {
    override fun invoke(): h.c.b.a.a {
        return h.c.b.a.a.c.a(fragment, fragment)
    }
}
