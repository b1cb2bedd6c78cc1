/*
 * Validates a waiver agreement field by loading the current waiver settings and rejecting only an
 * explicit NO when the waiver is both enabled and required.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.interactor.ResultMapper
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator.ValidationState
import com.weldaza.fma.feature.profile.presentation.ValidationResult.Invalid
import com.weldaza.fma.feature.profile.presentation.ValidationResult.Valid

class LiabilityWaiverValidator(
    private val getLiabilityWaiver: GetLiabilityWaiver,
) : ResultMapper<WaiverAgreementResult> {
    object LiabilityWaiverError : ValidationState

    override suspend fun validate(field: FieldState<WaiverAgreementResult>): ValidationResult {
        // Settings are fetched on every validate call, so a change to them takes effect at the
        // next validation.
        val fieldRequiresWaiver = getLiabilityWaiver()
        return if (fieldRequiresWaiver.enabled && fieldRequiresWaiver.required) {
            // Any value other than NO passes; for example, enabled and required with NO gives
            // LiabilityWaiverError.
            if (field.value == WaiverAgreementResult.NO) {
                Invalid(LiabilityWaiverError)
            } else {
                Valid
            }
        } else {
            Valid
        }
    }
}
