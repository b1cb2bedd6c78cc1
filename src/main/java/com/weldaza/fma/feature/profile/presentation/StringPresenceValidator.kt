package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.ResultMapper
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator.EmptyState
import com.weldaza.fma.feature.profile.presentation.ValidationResult.Invalid
import com.weldaza.fma.feature.profile.presentation.ValidationResult.Valid

/**
 * Generic validator for string fields that are conditionally required.
 *
 * Domain-specific concerns (e.g. which required-field flag to read from
 * [ProfileRequiredFieldsEntity]) are provided as a predicate.
 */
class StringPresenceValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val isRequired: (ProfileRequiredFieldsEntity) -> Boolean,
) : ResultMapper<String> {
    override suspend fun validate(field: FieldState<String>): ValidationResult {
        val requiredFields = getRequiredProfileFields()
        val fieldRequired = isRequired(requiredFields)

        return if (fieldRequired) {
            if (field.value.isNullOrBlank()) {
                Invalid(EmptyState)
            } else {
                Valid
            }
        } else {
            Valid
        }
    }
}
