/*
 * Turns countries into auto-complete items and a country field's state into FieldOptions for the
 * bindings. Each item can be found by the entity's code and name and, when a Locale has that
 * country code, also by its three-letter ISO code and display name. The field is shown and enabled
 * only when isEnabled is true.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.authentication.presentation.mapping.toTitleCase
import com.weldaza.fma.feature.profile.presentation.FieldOptions
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.model2.CountryEntity
import java.util.Locale

/**
 * Converts country entities into auto-complete items.
 */
internal fun List<CountryEntity>.toAutoComplete(
    locales: Array<Locale> = Locale.getAvailableLocales(),
): List<AutoCompleteAdapter.Item<CountryEntity>> {
    return map { entity ->
        val matchingStrings = buildList {
            add(entity.code)
            add(entity.name)
            addAll(
                locales.find { it.country == entity.code }?.let {
                    listOf(
                        it.isO3Country,
                        it.displayCountry,
                    )
                } ?: emptyList(),
            )
        }
        AutoCompleteAdapter.Item(
            entity,
            entity.toTitleCase(),
            matchingStrings,
        )
    }
}

internal fun FieldState<CountryEntity?>.toPresentation(
    isEnabled: Boolean,
    options: List<CountryEntity>,
    errorMapper: (ProfileEditorValidator.ValidationState) -> String,
): FieldOptions<CountryEntity> {
    // The selection and its display text both come from valueIfSet, so with nothing set the text
    // is null. The options list is rebuilt on every call.
    val selected = valueIfSet
    return FieldOptions(
        isVisible = isEnabled,
        isEnabled = isEnabled,
        error = mapValidated(errorMapper),
        selected = selected,
        text = selected?.toTitleCase(),
        isRequired = false,
        helperText = null,
        options = options.toAutoComplete(),
    )
}
