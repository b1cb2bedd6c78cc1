package com.weldaza.fma.feature.profile.presentation

/**
 * Why a date field's value is outside the dates it may take.
 */
sealed class DateValidationError : ProfileEditorValidator.ValidationState {
    object BeforeMinDate : DateValidationError()
    object AfterMaxDate : DateValidationError()
}
