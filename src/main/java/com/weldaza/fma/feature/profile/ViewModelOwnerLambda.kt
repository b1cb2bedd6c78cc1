package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment

/**
 * Builds the view model owner from the fragment.
 */
class ViewModelOwnerLambda(private val fragment: Fragment) :
    Function0<h.c.b.a.a> {
    override fun invoke(): h.c.b.a.a {
        return h.c.b.a.a.c.a(fragment, fragment)
    }
}
