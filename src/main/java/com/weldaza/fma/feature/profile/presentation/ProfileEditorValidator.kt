/*
 * Checks a profile form by running each field's value through its own ResultMapper and packing the
 * value with its result into a FieldState.Validated. The validate entry point rebuilds a whole
 * ProfileState from these results. The mappers are suspend calls and run one after another, in the
 * order the constructor arguments are listed. Most fields go through the shared validateField
 * helper. The state (province) field is the exception: it is checked against a country-and-state
 * pair, so a country change can change whether the chosen state is valid.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.interactor.ResultMapper
import java.time.Instant

/**
 * Holds one injected mapper per profile field, matched to fields by position in validateInternal.
 * Mapper names don't always match field names: cellPhoneValidator checks mobilePhone and
 * zipValidator checks postalCode. When adding a field, add both a mapper here and an argument
 * below.
 */
class ProfileEditorValidator(
    private val liabilityWaiverValidator: ResultMapper<WaiverAgreementResult>,
    private val cellPhoneValidator: ResultMapper<String>,
    private val workPhoneValidator: ResultMapper<String>,
    private val homePhoneValidator: ResultMapper<String>,
    private val countryValidator: ResultMapper<CountryEntity?>,
    private val addressValidator: ResultMapper<String>,
    private val cityValidator: ResultMapper<String>,
    private val stateValidator: ResultMapper<Pair<CountryEntity?, StateEntity?>>,
    private val zipValidator: ResultMapper<String>,
    private val emergencyContactNameValidator: ResultMapper<String>,
    private val emergencyContactRelationshipValidator: ResultMapper<String>,
    private val emergencyContactPhoneValidator: ResultMapper<String>,
    private val emergencyContactEmailValidator: ResultMapper<String>,
    private val birthDateValidator: ResultMapper<Instant?>,
    private val genderValidator: ResultMapper<GenderOptionEntity?>,
    private val referredByValidator: ResultMapper<ReferralTypeEntity?>,
    private val firstNameValidator: ResultMapper<String>,
    private val middleNameValidator: ResultMapper<String>,
    private val lastNameValidator: ResultMapper<String>,
    private val emailOptInValidator: ResultMapper<Boolean>,
) {

    /**
     * A ValidationState singleton that carries no data.
     */
    object EmptyState : ValidationState

    interface ValidationState

    private suspend fun <T> validateField(
        field: FieldState<T>,
        mapper: ResultMapper<T>
    ): FieldState.Validated<T> {
        // The value is read before the mapper runs, and the returned field holds this same value
        // unchanged.
        val value = field.value
        // The mapper gets the whole FieldState, not just the value, so it can act on the field's
        // current state as well as its content.
        val result = mapper.validate(field)
        val newField = FieldState.Validated(value, result)
        return newField
    }


    /**
     * Public entry point; all the work is done in validateInternal.
     */
    suspend fun validate(profileState: ProfileState): ProfileState {
        return validateInternal(profileState)
    }

    /**
     * Builds a new ProfileState in which each argument passed is a Validated field. The suspend
     * calls in the argument list are evaluated in order, so the mappers run one at a time, from
     * liabilityWaiver through to emailOptIn.
     */
    private suspend fun validateInternal(profileState: ProfileState): ProfileState {
        return with(profileState) {
            ProfileState(
                liabilityWaiver = validateField(
                    field = liabilityWaiver,
                    mapper = liabilityWaiverValidator
                ),
                mobilePhone = validateField(
                    field = mobilePhone,
                    mapper = cellPhoneValidator
                ),
                workPhone = validateField(
                    field = workPhone,
                    mapper = workPhoneValidator
                ),
                homePhone = validateField(
                    field = homePhone,
                    mapper = homePhoneValidator
                ),
                country = validateField(
                    field = country,
                    mapper = countryValidator
                ),
                address = validateField(
                    field = address,
                    mapper = addressValidator
                ),
                city = validateField(
                    field = city,
                    mapper = cityValidator
                ),
                state = validateProvince(profileState = profileState),
                postalCode = validateField(
                    field = postalCode,
                    mapper = zipValidator
                ),
                emergencyContactName = validateField(
                    field = emergencyContactName,
                    mapper = emergencyContactNameValidator
                ),
                emergencyContactRelationship = validateField(
                    field = emergencyContactRelationship,
                    mapper = emergencyContactRelationshipValidator
                ),
                emergencyContactPhone = validateField(
                    field = emergencyContactPhone,
                    mapper = emergencyContactPhoneValidator
                ),
                emergencyContactEmail = validateField(
                    field = emergencyContactEmail,
                    mapper = emergencyContactEmailValidator
                ),
                birthDate = validateField(
                    field = birthDate,
                    mapper = birthDateValidator
                ),
                gender = validateField(
                    field = gender,
                    mapper = genderValidator
                ),
                referredBy = validateField(
                    field = referredBy,
                    mapper = referredByValidator
                ),
                firstName = validateField(
                    field = firstName,
                    mapper = firstNameValidator
                ),
                middleName = validateField(
                    field = middleName,
                    mapper = middleNameValidator
                ),
                lastName = validateField(
                    field = lastName,
                    mapper = lastNameValidator
                ),
                emailOptIn = validateField(
                    field = emailOptIn,
                    mapper = emailOptInValidator
                ),
            )
        }
    }

    // The state is validated together with the selected country.
    private suspend fun validateProvince(profileState: ProfileState): FieldState.Validated<StateEntity?> {
        // Country goes first in the pair, which is the shape stateValidator expects. Both parts
        // may be null when nothing is selected.
        val args = profileState.country.value to profileState.state.value
        // The pair is wrapped in a fresh Pending field, so the mapper never sees the state field's
        // own current FieldState, unlike fields going through validateField.
        val result = stateValidator.validate(FieldState.Pending(args))
        // Only the state value is stored, not the pair. For example, if country is C and state is
        // S, the mapper checks (C, S) and the resulting field holds S along with that result.
        val newField = FieldState.Validated(profileState.state.value, result)
        return newField
    }
}
