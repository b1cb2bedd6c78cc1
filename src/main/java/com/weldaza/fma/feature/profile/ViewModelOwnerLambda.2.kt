package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Builds the view model owner from the fragment, passed for both owner arguments
class ViewModelOwnerLambda(
  private val fragment: Fragment,
) : Function0<ViewModelOwner> {
  public override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment,
      fragment)
}
