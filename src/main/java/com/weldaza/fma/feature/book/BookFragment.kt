package com.weldaza.fma.feature.book

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BookFragment : Fragment() {

    class ScopeOwner(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    class ViewModelCreator(private val fragment: Fragment, private val qualifier: Qualifier?, private val state: Function0<Bundle>?, private val owner: Function0<ViewModelOwner>, private val parameters: Function0<DefinitionParameters>?) : () -> ViewModel {
        override fun invoke(): ViewModel = fragment.getViewModel(qualifier, state, owner, BookViewModel::class, parameters)
    }

}
