/*
 * Maps state entities to an autocomplete field, wrapping each with its title-cased form plus a
 * list of its name and code. It also turns a state field into FieldOptions that handle an empty
 * option list.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.feature.authentication.presentation.mapping.toTitleCase
import com.weldaza.fma.feature.profile.presentation.FieldOptions
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.model2.StateEntity

fun List<StateEntity>.toAutoComplete(): List<AutoCompleteAdapter.Item<StateEntity>> {
    return map {
        AutoCompleteAdapter.Item(
            it,
            it.toTitleCase(),
            listOf(it.name, it.code)
        )
    }
}

fun FieldState<StateEntity?>.toPresentation(
    isEnabled: Boolean,
    options: List<StateEntity>,
    notApplicableText: String,
    errorMapper: (ProfileEditorValidator.ValidationState) -> String
): FieldOptions<StateEntity> {
    // Given no options, the field shows when isEnabled but is disabled and shows
    // notApplicableText. For example, isEnabled true with an empty list gives visible true,
    // enabled false and the helper text set.
    return FieldOptions(
        isVisible = isEnabled,
        isEnabled = isEnabled && options.isNotEmpty(),
        error = mapValidated(errorMapper),
        selected = valueIfSet,
        text = valueIfSet?.toTitleCase(),
        false,
        options = options.toAutoComplete(),
        helperText = if (options.isEmpty()) notApplicableText else null
    )
}
