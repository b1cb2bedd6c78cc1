/*
 * Decides whether the chosen gender option passes profile validation. Each call fetches the gender
 * options and the required-field flags. It returns Valid when gender is not required or no options
 * exist, and otherwise returns Valid only if the selection is among the fetched options.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.f.c.params.GetGenderOptionsParam
import com.weldaza.fma.feature.profile.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.ResultMapper

class GenderValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val getGenderOptions: GetGenderOptions
) : ResultMapper<GenderOptionEntity?> {
    override suspend fun validate(fieldState: FieldState<GenderOptionEntity?>): ValidationResult {
        val options =
            getGenderOptions(GetGenderOptionsParam())
        // The options are fetched above even when gender turns out not to be required.
        val requiredFields = getRequiredProfileFields()

        if (!requiredFields.gender) {
            return ValidationResult.Valid
        }

        // If no gender options are configured on the site - then don't force
        // user to select one. Otherwise, indicate selection required
        if (options.isEmpty()) {
            return ValidationResult.Valid
        } else {
            // A null selection passes only if the options list itself contains null, so an
            // unselected field normally fails here.
            return if (options.contains(fieldState.value)) {
                ValidationResult.Valid
            } else {
                ValidationResult.Invalid(
                    InvalidGender
                )
            }
        }
    }

    object InvalidGender : ProfileEditorValidator.ValidationState
}
