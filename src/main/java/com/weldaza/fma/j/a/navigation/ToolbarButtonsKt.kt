/*
 * Configures a Toolbar's navigation icon. One path binds it to a NavController, so each top-level
 * destination acts as a root with no Up arrow or drawer. The other path installs a tinted back or
 * close icon with a click listener and returns the Toolbar for chaining.
 */
@file:JvmName("ToolbarButtonsKt")

package com.weldaza.fma.j.a.navigation

import android.graphics.PorterDuff
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.willowlondon.R

fun Toolbar.setupWithNavControllerTopDestinations(navController: NavController) {
  val destinations = navController.topLevelDestinations()
  val appBarConfiguration = AppBarConfiguration.Builder(destinations)
      .setOpenableLayout(null)
      .setFallbackOnNavigateUpListener(NavigateUpListener { false })
      .build()
  setupWithNavController(navController, appBarConfiguration)
}

fun Toolbar.withBackButton(navigationOnClickListener: View.OnClickListener): Toolbar {
  return withNavIcon(R.drawable.ic_arrow_back_white_24dp, navigationOnClickListener)
}

fun Toolbar.withCloseButton(listener: View.OnClickListener?): Toolbar {
  return withNavIcon(R.drawable.ic_close_white_24dp, listener)
}

@Suppress("EXPERIMENTAL_API_USAGE")
fun Toolbar.withCloseButton(func: (view: View) -> Unit): Toolbar {
  return withCloseButton(ClickListenerAdapter(func))
}

fun Toolbar.withNavIcon(@DrawableRes icon: Int, listener: View.OnClickListener?): Toolbar {
  val navIcon = ContextCompat.getDrawable(context, icon)?.apply {
    // Auto-mirroring flips the icon in right-to-left layouts, and the theme's
    // brandContrastingColor attribute tints it.
    DrawableCompat.setAutoMirrored(this, true)
    setColorFilter(
        context.resolveColorAttribute(R.attr.brandContrastingColor),
        PorterDuff.Mode.SRC_ATOP
    )
  }
  // If the drawable cannot be loaded, the icon is cleared. A null listener likewise removes the
  // click handler.
  navigationIcon = navIcon
  setNavigationOnClickListener(listener)
  return this
}
