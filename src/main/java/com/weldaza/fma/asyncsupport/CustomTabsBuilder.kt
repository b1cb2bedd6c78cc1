/*
 * Builds Custom Tabs intents styled from a theme. The app context is wrapped in that theme once,
 * and each built intent is branded from it before the caller's customisation block runs.
 */
package com.weldaza.fma.asyncsupport

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabsIntent
import com.weldaza.fma.ui.browser.branded
import com.weldaza.willowlondon.R

class CustomTabsBuilder(appContext: Context, @StyleRes themeResId: Int = R.style.FitnessBmaTheme) {
    private val themeContext = ContextThemeWrapper(appContext, themeResId)
    fun buildIntent(builder: CustomTabsIntent.Builder.() -> Unit = {}): CustomTabsIntent {
        return CustomTabsIntent.Builder().apply {
            // Branding comes first, so anything the caller's block sets is applied after it.
            branded(themeContext)
            builder()
        }.build()
    }
}
