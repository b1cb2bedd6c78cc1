package com.weldaza.fma.views.fragments

import androidx.fragment.app.ListFragment
import com.weldaza.fma.Application
import com.weldaza.fma.util.DialogHelper

/**
 * Base of the app's list screens: a ListFragment (its layout holds android.R.id.list and android.R.id.empty) with
 * the app and the standard dialogs over the fragment's activity, as [BaseFragment] has them.
 */
open class BaseListFragment : ListFragment() {

    val dialogHelper: DialogHelper by lazy { DialogHelper(requireActivity()) }

    fun getFMAApplication(): Application = Application.requireInstance()
}
