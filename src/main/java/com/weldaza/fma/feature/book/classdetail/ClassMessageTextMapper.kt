/*
 * Maps class settings to a button label: the Fitmetrix label when Fitmetrix is enabled, and an
 * empty string for any other setting.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.arch.core.util.Function
import com.weldaza.fma.feature.book.settings.ClassSettings
import com.weldaza.fma.feature.book.settings.FitmetrixSettings

internal class ClassMessageTextMapper : Function<ClassSettings, String> {
    override fun apply(settings: ClassSettings): String {
        return when (val fitmetrix = settings.fitmetrixSettings) {
            is FitmetrixSettings.Enabled -> fitmetrix.buttonLabel
            else -> ""
        }
    }
}
