/*
 * The button is either disabled or enabled with its label and URL template.
 */
package com.weldaza.fma.model2

sealed class FmxButtonState {
    object FmxDisabled: FmxButtonState()

    data class FmxEnabled(
        val buttonLabel: String,
        val urlTemplate: String
    ): FmxButtonState()
}
