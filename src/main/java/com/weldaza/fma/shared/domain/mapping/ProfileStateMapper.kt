/*
 * Turns an existing client's stored record into the profile screen's starting state. Every field
 * is wrapped as FieldState.Original, and nullable text is replaced by an empty string so the text
 * fields do not start from null. Country and state come from the resolved region rather than from
 * the client's own fields. Gender and referral source are taken as already-matched entries that
 * may be null.
 */
package com.weldaza.fma.shared.domain.mapping

import com.weldaza.fma.feature.profile.domain.UserRegion
import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.model2.ClientSelection
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.ReferralTypeEntity

/**
 * The member's client record at the studio as the profile form's original state, with the region, referral type
 * and gender resolved from the studio's lists.
 */
fun ClientSelection.ExistingClient.toProfileState(
    region: UserRegion,
    referredBy: ReferralTypeEntity?,
    gender: GenderOptionEntity?,
): ProfileState = with(client) {
    // Only an explicit true for liabilityRelease maps to YES; null and false both give NO.
    // birthDate stays null when absent rather than taking a default, and emailOptIn is converted
    // through toBoolean.
    ProfileState(
        liabilityWaiver = FieldState.Original(
            if (liabilityRelease == true) WaiverAgreementResult.YES else WaiverAgreementResult.NO
        ),
        mobilePhone = FieldState.Original(mobilePhone.orEmpty()),
        workPhone = FieldState.Original(workPhone.orEmpty()),
        homePhone = FieldState.Original(homePhone.orEmpty()),
        country = FieldState.Original(region.country),
        address = FieldState.Original(addressLine1.orEmpty()),
        city = FieldState.Original(city.orEmpty()),
        state = FieldState.Original(region.province),
        postalCode = FieldState.Original(postalCode.orEmpty()),
        emergencyContactName = FieldState.Original(emergencyContactInfoName.orEmpty()),
        emergencyContactRelationship = FieldState.Original(emergencyContactInfoRelationship.orEmpty()),
        emergencyContactPhone = FieldState.Original(emergencyContactInfoPhone.orEmpty()),
        emergencyContactEmail = FieldState.Original(emergencyContactInfoEmail.orEmpty()),
        birthDate = FieldState.Original(birthDate?.toInstant()),
        gender = FieldState.Original(gender),
        referredBy = FieldState.Original(referredBy),
        firstName = FieldState.Original(firstName.orEmpty()),
        middleName = FieldState.Original(middleName.orEmpty()),
        lastName = FieldState.Original(lastName.orEmpty()),
        emailOptIn = FieldState.Original(emailOptIn.toBoolean()),
    )
}
