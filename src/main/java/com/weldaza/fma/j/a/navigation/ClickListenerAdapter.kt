/*
 * Wraps a Kotlin lambda as a View.OnClickListener and passes the clicked view through.
 */
package com.weldaza.fma.j.a.navigation

import android.view.View

internal class ClickListenerAdapter(private val action: (view: View) -> Unit) :
    View.OnClickListener {

  override fun onClick(v: View) {
    action.invoke(v)
  }

}
