package com.weldaza.fma.feature.profile.presentation

/**
 * A presenter view object holding processed/translated data for displaying a field on the screen
 */
interface FieldView<T, V> {
    val visible: Boolean
    val displayValue: V
    val enabled: Boolean
    val error: String?
}
