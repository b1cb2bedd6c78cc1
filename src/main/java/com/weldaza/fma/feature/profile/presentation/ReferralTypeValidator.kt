/*
 * Applies the same flow to the referral type. Each call fetches the types and the required-field
 * flags, then returns Valid when referredBy is off or the type list is empty, and otherwise
 * returns Valid only for a listed type.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.feature.profile.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.ResultMapper

class ReferralTypeValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val getReferralTypes: GetReferralTypes
) : ResultMapper<ReferralTypeEntity?> {
    override suspend fun validate(fieldState: FieldState<ReferralTypeEntity?>): ValidationResult {
        val types = getReferralTypes()
        val requiredFields = getRequiredProfileFields()

        // The flag read here is referredBy, so this field's requirement follows that setting.
        if (!requiredFields.referredBy) {
            return ValidationResult.Valid
        }

        // If no referral types are configured on the site - then don't force
        // user to select one. Otherwise, indicate selection required
        if (types.isEmpty()) {
            return ValidationResult.Valid
        } else {
            // With types [A, B], a null value or a type outside that list yields
            // InvalidReferralType.
            return if (types.contains(fieldState.value)) {
                ValidationResult.Valid
            } else {
                ValidationResult.Invalid(InvalidReferralType)
            }
        }
    }

    object InvalidReferralType : ProfileEditorValidator.ValidationState
}
