/*
 * Holds what the edit-profile form displays: option lists for the pick fields, views for the text,
 * date, checkbox and waiver fields, and two flags that decide which sections show. The screen
 * reads these flags through the two visibility methods. As a data class, two forms with equal
 * field views compare equal.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.StateEntity

/** The fields of the edit-profile form as the screen shows them. */
data class FormFields(
    val gender: FieldOptions<GenderOptionEntity>,
    val referredBy: FieldOptions<ReferralTypeEntity>,
    val country: FieldOptions<CountryEntity>,
    val state: FieldOptions<StateEntity>,
    val birthDate: ProfileBirthDateView,
    val liabilityWaiver: FieldView<WaiverAgreementResult, Boolean>,
    val emailOptIn: CheckBoxFieldState,
    val cellPhone: StringFieldView,
    val workPhone: StringFieldView,
    val homePhone: StringFieldView,
    val streetAddress: StringFieldView,
    val city: StringFieldView,
    val postalCode: StringFieldView,
    val emergencyContactName: StringFieldView,
    val emergencyContactRelationship: StringFieldView,
    val emergencyContactPhone: StringFieldView,
    val emergencyContactEmail: StringFieldView,
    val middleName: StringFieldView,
    val emergencyContact: Boolean,
    val showOptionalDetailsSection: Boolean,
) {
    /**
     * Returns the emergencyContact flag unchanged; the emergency contact views are present whether
     * or not the section shows.
     */
    fun emergencyContactInfoVisible() = emergencyContact

    /**
     * Mirrors showOptionalDetailsSection; the flag governs only visibility, not whether those
     * fields hold values.
     */
    fun additionalInfoVisible() = showOptionalDetailsSection
}
