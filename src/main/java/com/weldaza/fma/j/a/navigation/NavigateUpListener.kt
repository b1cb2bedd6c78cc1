/*
 * Adapts a Boolean lambda to AppBarConfiguration's fallback navigate-up callback and returns its
 * result unchanged.
 */
package com.weldaza.fma.j.a.navigation

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpListener(private val callback: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener {
  override fun onNavigateUp(): Boolean {
    return callback()
  }
}
