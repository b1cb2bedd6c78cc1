package com.weldaza.fma.feature.profile.presentation

/**
 * A basic field view for a plain string field
 */
data class StringFieldView(
    override val visible: Boolean,
    override val enabled: Boolean,
    override val error: String?,
    override val displayValue: String?,
    val entity: String?
) : FieldView<String, String?>
