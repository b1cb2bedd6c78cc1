/*
 * Brands a Custom Tabs builder in place by setting the toolbar color from the theme's brandColor
 * attribute and showing the page title.
 */
package com.weldaza.fma.ui.browser

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import com.weldaza.fma.context.resolveColorAttribute
import com.weldaza.willowlondon.R

fun CustomTabsIntent.Builder.branded(context: Context): CustomTabsIntent.Builder =
    apply {
        setToolbarColor(context.resolveColorAttribute(R.attr.brandColor))
        setShowTitle(true)
    }
