package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import h.c.b.a.a
import h.c.b.a.e.a.b

class BookFragment : Fragment() {

    class ScopeOwner(private val fragment: Fragment) : () -> a {
        override fun invoke(): a = a.c.a(fragment, fragment)
    }

    class ViewModelCreator(private val fragment: Fragment, private val qualifier: h.c.c.k.a?, private val state: Function0<*>?, private val owner: Function0<*>, private val parameters: Function0<*>?) : () -> ViewModel {
        override fun invoke(): ViewModel = b.a(fragment, qualifier, state, owner, BookViewModel::class, parameters)
    }

}
