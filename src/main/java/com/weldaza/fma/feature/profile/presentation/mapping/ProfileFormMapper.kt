/*
 * Converts profile form state between layers. It merges a pending edit into the current state,
 * builds the editor's presentation model, and serializes the state for the backend as a string
 * parameter map or a User. mergeWithPending decides field by field which of two ProfileState
 * values wins. toPresentation sets each field's required flag from ProfileRequiredFieldsEntity,
 * attaches option lists and error-message mappers, and picks the screen state from
 * validationStatus. The extension functions keep no state of their own and need no particular call
 * order.
 */
package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.domain.interactor.settings.EditProfileSettings
import com.weldaza.fma.feature.profile.presentation.DateValidationError
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.FormFields
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator.ValidationState
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import com.weldaza.fma.feature.profile.presentation.ButtonView
import com.weldaza.fma.feature.profile.presentation.toPresentation
import com.weldaza.fma.feature.profile.domain.interactor.params.GetProfileEditViewParam
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.model2.UserEntity
import com.galrelor.domain.User
import java.time.Instant
import java.time.format.DateTimeFormatter

/**
 * Merges [pending] into this state: a pending field is used when the field's predicate
 * accepts it, otherwise the field of this state is kept.
 */
fun ProfileState.mergeWithPending(pending: ProfileState): ProfileState {
    // Generic per-field chooser. It reads the same property from pending and from this through
    // getter. It returns the pending field when hasValue accepts it. By default that means the
    // pending field is not isEmpty, so an empty pending city keeps the current city.
    fun <D, T : FieldState<D>> merge(
        getter: (ProfileState) -> T,
        hasValue: (T) -> Boolean = { !it.isEmpty },
    ): T {
        val p = getter(pending)
        // The pending field wins whenever the predicate passes, even if the current field also
        // holds a value.
        return if (hasValue(p)) p else getter(this)
    }

    // Liability waiver:
    // - If pending has an invalid result, use pending
    // - Otherwise keep the current value if it is YES
    // - Otherwise use pending
    val mergedLiabilityWaiver = if (pending.liabilityWaiver.hasInvalidResult) {
        // An invalid pending waiver result takes precedence over everything, so its error is kept
        // even when the current answer is YES.
        pending.liabilityWaiver
    } else if (liabilityWaiver.value == WaiverAgreementResult.YES) {
        // A current YES is not replaced by a pending result that is not invalid, such as an empty
        // or different answer.
        liabilityWaiver
    } else {
        pending.liabilityWaiver
    }

    // firstName and middleName are judged by isLoaded instead of isEmpty, so a loaded pending name
    // replaces the current one whatever its content. lastName and every other field use the
    // default non-empty check.
    return ProfileState(
        liabilityWaiver = mergedLiabilityWaiver,
        gender = merge(ProfileState::gender),
        birthDate = merge(ProfileState::birthDate),
        referredBy = merge(ProfileState::referredBy),
        country = merge(ProfileState::country),
        state = merge(ProfileState::state),
        address = merge(ProfileState::address),
        city = merge(ProfileState::city),
        postalCode = merge(ProfileState::postalCode),
        mobilePhone = merge(ProfileState::mobilePhone),
        workPhone = merge(ProfileState::workPhone),
        homePhone = merge(ProfileState::homePhone),
        emergencyContactName = merge(ProfileState::emergencyContactName),
        emergencyContactRelationship = merge(ProfileState::emergencyContactRelationship),
        emergencyContactPhone = merge(ProfileState::emergencyContactPhone),
        emergencyContactEmail = merge(ProfileState::emergencyContactEmail),
        firstName = merge(ProfileState::firstName) { it.isLoaded },
        middleName = merge(ProfileState::middleName) { it.isLoaded },
        lastName = merge(ProfileState::lastName),
        emailOptIn = merge(ProfileState::emailOptIn),
    )
}

/**
 * Builds the editor's screen state from this form state. By default the formatter and the
 * birth-date bounds come from params. Each default error mapper ignores its ValidationState or
 * DateValidationError argument and returns one fixed message from params.
 */
fun ProfileState.toPresentation(
    params: GetProfileEditViewParam,
    requiredFields: ProfileRequiredFieldsEntity,
    genderOptions: List<GenderOptionEntity>,
    referralOptions: List<ReferralTypeEntity>,
    countryList: List<CountryEntity>,
    stateList: List<StateEntity>,
    userIdentityInfo: EditProfileSettings,
    liabilityWaiverEntity: LiabilityWaiver,
    birthDateFormatter: DateTimeFormatter = params.birthDateFormatter,
    minDate: Instant = params.minBirthDate,
    maxDate: Instant = params.maxBirthDate,
    requiredFieldError: (ValidationState) -> String = { params.fieldRequiredErrorMessage },
    dateErrorMapper: (DateValidationError) -> String = { params.dateInvalidErrorMessage },
    countryErrorMapper: (ValidationState) -> String = { params.countryRequiredErrorMessage },
    stateErrorMapper: (ValidationState) -> String = { params.stateRequiredErrorMessage },
): ProfileState2 {
    // A single required flag shared by all four emergency-contact fields, so they become required
    // or optional together.
    val isRequired1 = requiredFields.emergencyContact

    // Most fields take their required flag straight from requiredFields. Country is always passed
    // true, whatever the entity says. State also receives notApplicableText. The liability waiver
    // is required only when the entity is both required and enabled. emailOptIn is given no
    // required flag at all. showOptionalDetailsSection is true when at least one of birthDate,
    // middleName, gender or referredBy is required. For example, requiredFields with only gender
    // set gives true.
    val requiredFormFields = FormFields(
        gender = gender.toPresentation(
            requiredFields.gender,
            genderOptions,
            requiredFieldError,
        ),
        referredBy = referredBy.toPresentation(
            requiredFields.referredBy,
            referralOptions,
            requiredFieldError,
        ),
        country = country.toPresentation(
            true,
            countryList,
            countryErrorMapper,
        ),
        state = state.toPresentation(
            requiredFields.state,
            stateList,
            params.notApplicableText,
            stateErrorMapper,
        ),
        birthDate = birthDate.toPresentation(
            requiredFields.birthDate,
            birthDateFormatter,
            minDate,
            maxDate,
            requiredFieldError,
            dateErrorMapper,
        ),
        liabilityWaiver = liabilityWaiver.toPresentation(
            liabilityWaiverEntity.required && liabilityWaiverEntity.enabled,
            requiredFieldError
        ),
        emailOptIn = emailOptIn.toOptionalBooleanPresentation(
            requiredFieldError,
        ),
        cellPhone = mobilePhone.toStringPresentation(
            requiredFields.mobilePhone,
            requiredFieldError,
        ),
        workPhone = workPhone.toStringPresentation(
            requiredFields.workPhone,
            requiredFieldError,
        ),
        homePhone = homePhone.toStringPresentation(
            requiredFields.homePhone,
            requiredFieldError,
        ),
        streetAddress = address.toStringPresentation(
            requiredFields.address,
            requiredFieldError,
        ),
        city = city.toStringPresentation(
            requiredFields.city,
            requiredFieldError,
        ),
        postalCode = postalCode.toStringPresentation(
            requiredFields.postalCode,
            requiredFieldError,
        ),
        emergencyContactName = emergencyContactName.toStringPresentation(
            isRequired1,
            requiredFieldError,
        ),
        emergencyContactRelationship = emergencyContactRelationship.toStringPresentation(
            isRequired1,
            requiredFieldError,
        ),
        emergencyContactPhone = emergencyContactPhone.toStringPresentation(
            isRequired1,
            requiredFieldError,
        ),
        emergencyContactEmail = emergencyContactEmail.toStringPresentation(
            isRequired1,
            requiredFieldError,
        ),
        middleName = middleName.toStringPresentation(
            requiredFields.middleName,
            requiredFieldError,
        ),
        emergencyContact = requiredFields.emergencyContact,
        showOptionalDetailsSection = requiredFields.birthDate || requiredFields.middleName ||
                requiredFields.gender || requiredFields.referredBy
    )
    // The identity view is built from the settings together with the empty-name placeholder text
    // and the two colors taken from params.
    val userIdentity = userIdentityInfo.toPresentation(
        params.emptyFullName,
        params.emptyFullNameColor,
        params.fullNameColor,
    )
    // Only the VALID status yields Finished, which carries no save button. Every other status
    // yields FormLoaded.
    return if (validationStatus == ProfileState.ValidationStatus.VALID) {
        ProfileState2.Finished(
            profileFormView = requiredFormFields,
            identityView = userIdentity
        )
    } else {
        // The save button in this branch is always enabled and not loading, whatever the
        // validation status is.
        ProfileState2.FormLoaded(
            saveButtonView = ButtonView(
                isEnabled = true,
                isLoading = false,
            ),
            profileFormView = requiredFormFields,
            identityView = userIdentity
        )
    }
}

/**
 * Converts the profile state into the parameter map sent to the backend.
 * Only keys whose values are non-null are included.
 */
fun ProfileState.toRemoteClientParams() = mapOf(
    "FirstName" to firstName.valueIfSet,
    "MiddleName" to middleName.valueIfSet,
    "LastName" to lastName.valueIfSet,
    "EmailOptIn" to emailOptIn.valueIfSet?.toString(),
    "Gender" to gender.valueIfSet?.name,
    "AddressLine1" to address.valueIfSet,
    "City" to city.valueIfSet,
    "State" to state.valueIfSet?.code,
    "Country" to country.valueIfSet?.code,
    "PostalCode" to postalCode.valueIfSet,
    "MobilePhone" to mobilePhone.valueIfSet,
    "HomePhone" to homePhone.valueIfSet,
    "WorkPhone" to workPhone.valueIfSet,
    "BirthDate" to birthDate.valueIfSet,
    "ReferredBy" to referredBy.valueIfSet?.name,
    "EmergencyContactInfoName" to emergencyContactName.valueIfSet,
    "EmergencyContactInfoRelationship" to emergencyContactRelationship.valueIfSet,
    "EmergencyContactInfoPhone" to emergencyContactPhone.valueIfSet,
    "EmergencyContactInfoEmail" to emergencyContactEmail.valueIfSet,
    "LiabilityRelease" to liabilityWaiver.valueIfSet?.booleanValue,
).filterValues { it != null }.mapValues { (_, value) -> value.toString() }

/**
 * Builds a [User] from the form state, taking the id and names from [fromUser].
 */
fun ProfileState.toRemoteUser(fromUser: UserEntity): User {
    // Compares the gender option's name to male and female ignoring case, so a name of MALE
    // becomes male. Any other name, or a null gender, becomes an empty string. The nullable String
    // equals call returns false for null instead of throwing.
    val genderCode = when {
        gender.value?.name.equals("male", ignoreCase = true) -> "male"
        gender.value?.name.equals("female", ignoreCase = true) -> "female"
        else -> ""
    }
    // The id, first name and last name come from fromUser, not from the form, so name edits in
    // this state are not carried into the User. The id is narrowed with toInt. State is sent as
    // its code, while country is sent as its name, unlike the parameter map, which uses the
    // country code. A missing state or country becomes an empty string. The birth date is sent as
    // its toString text, or null when the field is unset.
    return User(
        id = fromUser.id.toInt(),
        firstname = fromUser.firstName,
        lastname = fromUser.lastName,
        address = address.value,
        city = city.value,
        state = state.value?.code ?: "",
        zip = postalCode.value,
        country = country.value?.name ?: "",
        isMarketingOptIn = emailOptIn.value,
        mobilePhone = mobilePhone.value,
        gender = genderCode,
        dob = birthDate.value?.toString(),
    )
}
