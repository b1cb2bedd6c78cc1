/*
 * Maps referral types to an autocomplete field. Each entity is wrapped with its name, passed once
 * alone and once as a one-element list. A field state plus the enabled flag and options yields
 * FieldOptions.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.FieldOptions
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.model2.ReferralTypeEntity

fun List<ReferralTypeEntity>.toAutoComplete(): List<AutoCompleteAdapter.Item<ReferralTypeEntity>> {
    return map {
        AutoCompleteAdapter.Item(
            it,
            it.name,
            listOf(it.name)
        )
    }
}

fun FieldState<ReferralTypeEntity?>.toPresentation(
    isEnabled: Boolean,
    options: List<ReferralTypeEntity>,
    errorMapper: (ProfileEditorValidator.ValidationState) -> String
): FieldOptions<ReferralTypeEntity> {
    // Visibility and enablement both follow isEnabled only, so an empty options list still leaves
    // the field enabled with no helper text. An unset field gives null text.
    return FieldOptions(
        isVisible = isEnabled,
        isEnabled = isEnabled,
        error = mapValidated(errorMapper),
        selected = valueIfSet,
        text = valueIfSet?.name,
        false,
        options = options.toAutoComplete(),
        helperText = null
    )
}
