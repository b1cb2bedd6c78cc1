package com.weldaza.fma.views.fragments

import androidx.fragment.app.Fragment
import com.weldaza.fma.Application
import com.weldaza.fma.util.DialogHelper

/**
 * Base of the app's fragments: the app and the standard dialogs over the fragment's activity.
 */
open class BaseFragment : Fragment() {

    val dialogHelper: DialogHelper by lazy { DialogHelper(requireActivity()) }

    fun getFMAApplication(): Application = Application.requireInstance()
}
