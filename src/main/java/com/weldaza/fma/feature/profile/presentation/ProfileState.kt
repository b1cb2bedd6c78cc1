package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.StateEntity
import java.time.Instant

/**
 * The client's profile as the edit form holds it: each field with its value and where it stands
 * (original, unset, pending change, validated).
 */
data class ProfileState(
    val liabilityWaiver: FieldState<WaiverAgreementResult> = FieldState.Unset(WaiverAgreementResult.NO),
    val mobilePhone: FieldState<String> = FieldState.Unset(""),
    val workPhone: FieldState<String> = FieldState.Unset(""),
    val homePhone: FieldState<String> = FieldState.Unset(""),
    val country: FieldState<CountryEntity?> = FieldState.Unset(null),
    val address: FieldState<String> = FieldState.Unset(""),
    val city: FieldState<String> = FieldState.Unset(""),
    val state: FieldState<StateEntity?> = FieldState.Unset(null),
    val postalCode: FieldState<String> = FieldState.Unset(""),
    val emergencyContactName: FieldState<String> = FieldState.Unset(""),
    val emergencyContactRelationship: FieldState<String> = FieldState.Unset(""),
    val emergencyContactPhone: FieldState<String> = FieldState.Unset(""),
    val emergencyContactEmail: FieldState<String> = FieldState.Unset(""),
    val birthDate: FieldState<Instant?> = FieldState.Unset(null),
    val gender: FieldState<GenderOptionEntity?> = FieldState.Unset(null),
    val referredBy: FieldState<ReferralTypeEntity?> = FieldState.Unset(null),
    val firstName: FieldState<String> = FieldState.Unset(""),
    val middleName: FieldState<String> = FieldState.Unset(""),
    val lastName: FieldState<String> = FieldState.Unset(""),
    val emailOptIn: FieldState<Boolean> = FieldState.Unset(false),
) {
    enum class ValidationStatus { VALID, INVALID }

    /**
     * [ValidationStatus.VALID] once every field has been validated and passed; a liability waiver the member has
     * agreed to stays agreed (the form keeps it as it is, see mergeWithPending) and needs no validation.
     */
    val validationStatus: ValidationStatus
        get() = if (
            (liabilityWaiver.hasValidResult() || liabilityWaiver.value == WaiverAgreementResult.YES) &&
            listOf(
                mobilePhone, workPhone, homePhone, country, address, city, state,
                postalCode, emergencyContactName, emergencyContactRelationship, emergencyContactPhone,
                emergencyContactEmail, birthDate, gender, referredBy, firstName, middleName, lastName,
                emailOptIn,
            ).all { it.hasValidResult() }
        ) ValidationStatus.VALID else ValidationStatus.INVALID
}
