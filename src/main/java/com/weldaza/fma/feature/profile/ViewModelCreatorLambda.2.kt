package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves the profile schedule view model for the fragment
class ViewModelCreatorLambda(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val state: Function0<Bundle>?,
  private val owner: Function0<ViewModelOwner>,
  private val parameters: Function0<DefinitionParameters>?,
) : Function0<ViewModel> {
  public override fun invoke(): ViewModel = fragment.getViewModel(
      qualifier,
      state,
      owner,
      ProfileScheduleViewModel::class,
      parameters,
  )
}
