/*
 * Rejects a required text field that is blank or exactly equals one of the disallowed strings.
 * Fields that the isRequired predicate does not select always pass.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.ResultMapper

class StringDisallowListValidator(
    private val disallowedStrings: List<String>,
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val isRequired: (ProfileRequiredFieldsEntity) -> Boolean
) : ResultMapper<String> {
    override suspend fun validate(fieldState: FieldState<String>): ValidationResult {
        val required = getRequiredProfileFields()
        return if (isRequired(required)) {
            when {
                // Null or whitespace-only input, such as "  ", is reported as EmptyState before
                // the list is checked.
                fieldState.value.isNullOrBlank() -> {
                    ValidationResult.Invalid(ProfileEditorValidator.EmptyState)
                }

                // The comparison is exact and case-sensitive: with a list of ["none"], the value
                // "None" passes.
                disallowedStrings.contains(fieldState.value) -> {
                    ValidationResult.Invalid(DisallowedString)
                }

                else -> {
                    ValidationResult.Valid
                }
            }
        } else {
            ValidationResult.Valid
        }
    }

    object DisallowedString : ProfileEditorValidator.ValidationState
}
