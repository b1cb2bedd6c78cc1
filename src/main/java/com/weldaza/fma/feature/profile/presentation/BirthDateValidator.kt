/*
 * Checks an optional date field. An empty value is an error only when the required-fields lookup
 * says so. A set value must lie within the bounds given at construction, and both bounds are
 * inclusive.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.ResultMapper
import java.time.Instant

/**
 * Validates a date field that is conditionally required and must lie between [minDate] and [maxDate].
 */
class BirthDateValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val minDate: Instant,
    private val maxDate: Instant,
    private val isRequired: (ProfileRequiredFieldsEntity) -> Boolean
) : ResultMapper<Instant?> {
    override suspend fun validate(fieldState: FieldState<Instant?>): ValidationResult {
        val date = fieldState.value
        if (date == null) {
            // The lookup runs only for an empty value, so validating a filled date never waits on
            // it.
            val required = getRequiredProfileFields()
            return if (isRequired(required)) {
                ValidationResult.Invalid(ProfileEditorValidator.EmptyState)
            } else {
                ValidationResult.Valid
            }
        }
        return when {
            // minDate is checked first; for example, if maxDate is today, a date of tomorrow gives
            // AfterMaxDate.
            date.isBefore(minDate) -> ValidationResult.Invalid(DateValidationError.BeforeMinDate)
            date.isAfter(maxDate) -> ValidationResult.Invalid(DateValidationError.AfterMaxDate)
            else -> ValidationResult.Valid
        }
    }
}
