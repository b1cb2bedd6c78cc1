package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

// Resolves the profile schedule view model for the fragment
class ViewModelCreatorLambda(
  private val fragment: Fragment,
  private val qualifier: h.c.c.k.a?,
  private val state: Function0<*>?,
  private val owner: Function0<h.c.b.a.a>,
  private val parameters: Function0<*>?,
) : Function0<ViewModel> {
  public override fun invoke(): ViewModel = h.c.b.a.e.a.b.a(
      fragment,
      qualifier,
      state,
      owner,
      ProfileScheduleViewModel::class,
      parameters,
  )
}
