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
    canEdit = true,
    canEnable = true,
    errorMessage = mapValidated(errorMapper),
    isChecked = value,
    isChecked2 = value2,
)

fun FieldState<Instant>.toPresentation(
    canEdit: Boolean,
    formatter: DateTimeFormatter,
    minDate: Instant,
    maxDate: Instant,
    genericErrorMapper: (ValidationState) -> String,
    dateErrorMapper: (DateValidationError) -> String,
) = ProfileBirthDateView(
    hasContent = canEdit,
    enabled = canEdit,
    errorMessage = mapValidated { state ->
        if (state is DateValidationError) dateErrorMapper(state)
        else genericErrorMapper(state)
    },
    fieldValueDt = value2,
    hint = value2?.let { ZonedDateTime.ofInstant(it, ZoneOffset.UTC).format(formatter) },
    byMonthDayDateTimeFormatter = formatter,
    minDateEpochSeconds = minDate,
    maxDateEpochSeconds = maxDate,
)

fun FieldState<String>.toStringPresentation(
    canEdit: Boolean,
    errorMapper: (ValidationState) -> String,
): StringFieldView = StringFieldView(
    hasContent = canEdit,
    enabled = canEdit,
    errorMessage = mapValidated(errorMapper),
    inputHint = value2,
    fieldValue = value2,
)
