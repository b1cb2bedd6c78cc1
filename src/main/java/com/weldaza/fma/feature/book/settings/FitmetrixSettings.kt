/*
 * Holds one of two states: the integration is turned off, or it carries a button label and URL
 * template.
 */
package com.weldaza.fma.feature.book.settings

/**
 * Fitmetrix configurations.
 */
sealed class FitmetrixSettings {

    object Disabled : FitmetrixSettings()

    data class Enabled(
        val buttonLabel: String,
        val integrationUrlTemplate: String,
    ) : FitmetrixSettings()
}
