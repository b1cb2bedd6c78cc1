package com.weldaza.fma.feature.profile.presentation.mapping

import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.interactor.settings.EditProfileSettings
import com.weldaza.fma.feature.profile.presentation.DateValidationError
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.FormFields
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator.ValidationState
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import com.weldaza.fma.feature.profile.presentation.SaveButtonView
import com.weldaza.fma.feature.profile.presentation.toPresentation
import com.weldaza.fma.feature.profile.usecase.params.ProfileEditViewParam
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
    fun <D, T : FieldState<D>> merge(
        getter: (ProfileState) -> T,
        hasValue: (T) -> Boolean = { !it.isEmpty },
    ): T {
        val p = getter(pending)
        return if (hasValue(p)) p else getter(this)
    }

    // Liability waiver:
    // - If pending has an invalid result, use pending
    // - Otherwise keep the current value if it is YES
    // - Otherwise use pending
    val mergedLiabilityWaiver = if (pending.liabilityWaiver.hasInvalidResult) {
        pending.liabilityWaiver
    } else if (liabilityWaiver.value == WaiverAgreementResult.YES) {
        liabilityWaiver
    } else {
        pending.liabilityWaiver
    }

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

fun ProfileState.toPresentation(
    params: ProfileEditViewParam,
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
    val isRequired1 = requiredFields.emergencyContact

    val requiredFormFields = FormFields(
        gender = gender.toPresentation(
            isRequired = requiredFields.gender,
            optionList = genderOptions,
            requiredMessage = requiredFieldError,
        ),
        referredByField = referredBy.toReferralPresentation(
            isRequired = requiredFields.referredBy,
            referralList = referralOptions,
            requiredMessage = requiredFieldError,
        ),
        countryField = country.toLocalePresentation(
            isRequired = true,
            countryList = countryList,
            requiredMessage = countryErrorMapper,
        ),
        stateProvinceField = state.toStatePresentation(
            isRequired = requiredFields.state,
            stateList = stateList,
            missingStateItem = params.notApplicableText,
            requiredMessage = stateErrorMapper,
        ),
        birthDayField = birthDate.toDateTimePresentation(
            isRequired = requiredFields.birthDate,
            birthDateFormatter = birthDateFormatter,
            min = minDate,
            max = maxDate,
            requiredMessage = requiredFieldError,
            invalidMessage = dateErrorMapper,
        ),
        liabilityWaiverField = liabilityWaiver.toPresentation(
            isRequired = liabilityWaiverEntity.isRequired && liabilityWaiverEntity.isEnabled,
            requiredMessage = requiredFieldError
        ),
        emailField = emailOptIn.toOptionalBooleanPresentation(
            requiredMessage = requiredFieldError,
        ),
        mobileNumberField = mobilePhone.toStringPresentation(
            isRequired = requiredFields.mobilePhone,
            requiredMessage = requiredFieldError,
        ),
        workNumberField = workPhone.toStringPresentation(
            isRequired = requiredFields.workPhone,
            requiredMessage = requiredFieldError,
        ),
        homeNumberField = homePhone.toStringPresentation(
            isRequired = requiredFields.homePhone,
            requiredMessage = requiredFieldError,
        ),
        addressField = address.toStringPresentation(
            isRequired = requiredFields.address,
            requiredMessage = requiredFieldError,
        ),
        cityField = city.toStringPresentation(
            isRequired = requiredFields.city,
            requiredMessage = requiredFieldError,
        ),
        postalField = postalCode.toStringPresentation(
            isRequired = requiredFields.postalCode,
            requiredMessage = requiredFieldError,
        ),
        emergencyField = emergencyContactName.toStringPresentation(
            isRequired = isRequired1,
            requiredMessage = requiredFieldError,
        ),
        emergencyRelationField = emergencyContactRelationship.toStringPresentation(
            isRequired = isRequired1,
            requiredMessage = requiredFieldError,
        ),
        emergencyPhoneField = emergencyContactPhone.toStringPresentation(
            isRequired = isRequired1,
            requiredMessage = requiredFieldError,
        ),
        emergencyEmailField = emergencyContactEmail.toStringPresentation(
            isRequired = isRequired1,
            requiredMessage = requiredFieldError,
        ),
        middleNameField = middleName.toStringPresentation(
            isRequired = requiredFields.middleName,
            requiredMessage = requiredFieldError,
        ),
        emergencyContact = requiredFields.emergencyContact,
        showOptionalDetailsSection = requiredFields.birthDate || requiredFields.middleName ||
                requiredFields.gender || requiredFields.referredBy
    )
    val userIdentity = userIdentityInfo.toNamePresentation(
        emptyName = params.emptyFullName,
        emptyColor = params.emptyFullNameColor,
        fullNameColor = params.fullNameColor,
    )
    return if (validationStatus == ProfileState.ValidationStatus.VALID) {
        ProfileState2.Finished(
            form = requiredFormFields,
            userIdentity = userIdentity
        )
    } else {
        ProfileState2.FormLoaded(
            saveButton = SaveButtonView(
                isEnabled = true,
                text = saveButtonLabel,
            ),
            form = requiredFormFields,
            userIdentity = userIdentity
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
    val genderCode = when {
        gender.value?.name.equals("male", ignoreCase = true) -> "male"
        gender.value?.name.equals("female", ignoreCase = true) -> "female"
        else -> ""
    }
    return User(
        id = fromUser.userId.toInt(),
        firstNameStr = fromUser.firstName,
        lastNameStr = fromUser.lastName,
        addressStreet = address.value ?: "",
        addressCity = city.value ?: "",
        addressState = state.value?.code ?: "",
        addressZip = postalCode.value ?: "",
        country = country.value?.name ?: "",
        contactEmail = emailOptIn.value,
        contactPhone = mobilePhone.value ?: "",
        gender = genderCode,
        dob = birthDate.value?.toString(),
    )
}
