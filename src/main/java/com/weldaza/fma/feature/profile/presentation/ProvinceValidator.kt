/*
 * Checks a profile's country and province pair, passing it outright when the required-fields
 * lookup does not demand a province. Otherwise it loads the province list for the chosen country
 * and returns Valid, or Invalid with one of the nested reasons.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.f.c.params.FindProvincesParam
import com.weldaza.fma.feature.profile.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.interactor.ResultMapper
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator.ValidationState
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.StateEntity

/**
 * Validates the profile province using the selected country and available province options.
 */
class ProvinceValidator(
    private val getRequiredProfileFields: GetRequiredProfileFields,
    private val worldRegionsRepository: CountryProvinceService
) : ResultMapper<Pair<CountryEntity?, StateEntity?>> {

    override suspend fun validate(field: FieldState<Pair<CountryEntity?, StateEntity?>>): ValidationResult {
        val (country, state) = field.value
        val requiredFields = getRequiredProfileFields()
        // The requirement flag is checked before the country, so a null country still passes when
        // no province is required.
        if (!requiredFields.state) return ValidationResult.Valid

        val selectedCountry = country ?: return ValidationResult.Invalid(
            ProvinceValidationReason.UnknownCountry
        )

        // Each call that gets past the checks above makes one province lookup for the selected
        // country.
        val provinceOptions = worldRegionsRepository.getProvincesSuspend(
            FindProvincesParam(selectedCountry)
        )

        // A country with a null or empty province list accepts only an absent province, and any
        // chosen state is rejected as unexpected.
        if (provinceOptions.isNullOrEmpty()) {
            return if (state == null) {
                ValidationResult.Valid
            } else {
                ValidationResult.Invalid(
                    ProvinceValidationReason.UnexpectedProvince
                )
            }
        }

        return when {
            state == null -> ValidationResult.Invalid(ProvinceValidationReason.MissingProvince)
            // The contains check uses StateEntity equality, so a state missing from this country's
            // list is reported as unknown.
            provinceOptions.contains(state) -> ValidationResult.Valid
            else -> ValidationResult.Invalid(ProvinceValidationReason.UnknownProvince)
        }
    }

    sealed class ProvinceValidationReason : ValidationState {
        object UnknownProvince : ProvinceValidationReason()
        object MissingProvince : ProvinceValidationReason()
        object UnexpectedProvince : ProvinceValidationReason()
        object UnknownCountry : ProvinceValidationReason()
    }
}
