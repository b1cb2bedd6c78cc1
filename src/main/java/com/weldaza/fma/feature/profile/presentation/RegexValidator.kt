/*
 * Checks a text field against a regex, but only when the injected isRequired predicate selects the
 * field from the required-field flags. Blank input is reported as EmptyState before the pattern
 * runs.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.ResultMapper

class RegexValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val regex: Regex,
    private val isRequired: (ProfileRequiredFieldsEntity) -> Boolean
) : ResultMapper<String> {
    override suspend fun validate(fieldState: FieldState<String>): ValidationResult {
        val required = getRequiredProfileFields()
        return if (isRequired(required)) {
            when {
                fieldState.value.isNullOrBlank() -> {
                    ValidationResult.Invalid(ProfileEditorValidator.EmptyState)
                }

                // Regex.matches needs the whole value to match: with the pattern \d+, "12" passes
                // while "12a" gives InvalidFormat.
                regex.matches(fieldState.value) -> {
                    ValidationResult.Valid
                }

                else -> {
                    ValidationResult.Invalid(InvalidFormat)
                }
            }
        } else {
            // When the field is not required, any value counts as Valid, even one that breaks the
            // pattern.
            ValidationResult.Valid
        }
    }

    object InvalidFormat : ProfileEditorValidator.ValidationState
}
