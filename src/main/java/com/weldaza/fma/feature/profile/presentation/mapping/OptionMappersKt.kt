/*
 * Turns gender options into auto-complete items and the gender field's state into FieldOptions.
 * The shape is the same as the country mapping, but each item is keyed only by the option's name.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.FieldOptions
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.model2.GenderOptionEntity

/**
 * Converts the options into auto-complete items.
 */
internal fun List<GenderOptionEntity>.toAutoComplete(): List<AutoCompleteAdapter.Item<GenderOptionEntity>> {
    // Each option is both shown and searched by its name alone, so two options with the same name
    // look identical in the dropdown.
    return map { entity ->
        AutoCompleteAdapter.Item(
            entity,
            entity.name,
            listOf(entity.name),
        )
    }
}

/**
 * Converts the field state into field options for the profile presentation layer.
 */
internal fun FieldState<GenderOptionEntity?>.toPresentation(
    isEnabled: Boolean,
    options: List<GenderOptionEntity>,
    errorMapper: (ProfileEditorValidator.ValidationState) -> String,
): FieldOptions<GenderOptionEntity> {
    // The field is visible exactly when it is editable, is never required and has no helper text.
    // Its input text is the selected option's name, or null when nothing is set.
    val selected = valueIfSet
    return FieldOptions(
        isVisible = isEnabled,
        isEnabled = isEnabled,
        error = this.mapValidated(errorMapper),
        selected = selected,
        text = selected?.name,
        isRequired = false,
        helperText = null,
        options = options.toAutoComplete(),
    )
}
