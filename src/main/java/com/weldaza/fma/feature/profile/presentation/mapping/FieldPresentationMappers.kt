/*
 * Turns validated form field states into profile editor view models for a checkbox, a birth date
 * and a text field. Each mapper passes the field's value through and gives its own lambda to
 * mapValidated, so the caller decides how a ValidationState becomes text.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.presentation.CheckBoxFieldState
import com.weldaza.fma.feature.profile.presentation.DateValidationError
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileBirthDateView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator.ValidationState
import com.weldaza.fma.feature.profile.presentation.StringFieldView
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Mappers from form field states to their UI presentation counterparts.
 */

fun FieldState<Boolean>.toOptionalBooleanPresentation(
    errorMapper: (ValidationState) -> String,
): CheckBoxFieldState = CheckBoxFieldState(
    isVisible = true,
    isEnabled = true,
    error = mapValidated(errorMapper),
    checked = value,
)

/**
 * Date validation errors go to dateErrorMapper and all other states go to genericErrorMapper. The
 * instant is formatted in UTC, so the shown day does not follow the device time zone. A null value
 * gives a null displayValue.
 */
fun FieldState<Instant?>.toPresentation(
    canEdit: Boolean,
    formatter: DateTimeFormatter,
    minDate: Instant,
    maxDate: Instant,
    genericErrorMapper: (ValidationState) -> String,
    dateErrorMapper: (DateValidationError) -> String,
) = ProfileBirthDateView(
    visible = canEdit,
    enabled = canEdit,
    error = mapValidated { state ->
        if (state is DateValidationError) dateErrorMapper(state)
        else genericErrorMapper(state)
    },
    entity = value,
    displayValue = value?.let { ZonedDateTime.ofInstant(it, ZoneOffset.UTC).format(formatter) },
    formatter = formatter,
    minDate = minDate,
    maxDate = maxDate,
)

/**
 * Both visibility and enablement follow canEdit, and the raw string is used as both the displayed
 * value and the entity.
 */
fun FieldState<String>.toStringPresentation(
    canEdit: Boolean,
    errorMapper: (ValidationState) -> String,
): StringFieldView = StringFieldView(
    visible = canEdit,
    enabled = canEdit,
    error = mapValidated(errorMapper),
    displayValue = value,
    entity = value,
)
