package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment

/**
 * Base of the app's own fragments, as [com.weldaza.fma.feature.common.activity.BmaAppCompatActivity] is of its
 * activities.
 */
abstract class BmaFragment : Fragment()
