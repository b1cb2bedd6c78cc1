/*
 * Maps a waiver-agreement field state to the view data shown in the profile editor. The field is
 * visible only when the waiver is required and stays editable only until it is agreed. Its checked
 * state comes from the value's boolean form, and mapValidated turns validation results into error
 * text through the supplied mapper.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator.ValidationState

fun FieldState<WaiverAgreementResult>.toPresentation(
    isRequired: Boolean,
    errorMapper: (ValidationState) -> String?,
): FieldView<WaiverAgreementResult, Boolean> {
    // Only set when the waiver is required and has not been agreed to yet
    val isEnabled = isRequired && when (value) {
        WaiverAgreementResult.TENTATIVE, WaiverAgreementResult.NO -> true
        WaiverAgreementResult.YES -> false
    }
    val checked = value.booleanValue

    val errorMessage = mapValidated(errorMapper)

    return object : FieldView<WaiverAgreementResult, Boolean> {
        override val displayValue: Boolean = checked
        override val enabled: Boolean = isEnabled
        override val visible: Boolean = isRequired
        override val error: String? = errorMessage
    }
}
