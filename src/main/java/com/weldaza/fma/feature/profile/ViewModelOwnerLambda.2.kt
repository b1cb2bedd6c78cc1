package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment

// Builds the view model owner from the fragment, passed for both owner arguments
class ViewModelOwnerLambda(
  private val fragment: Fragment,
) : Function0<h.c.b.a.a> {
  public override fun invoke(): h.c.b.a.a = h.c.b.a.a.c.a(fragment,
      fragment)
}
