/*
 * Validates the chosen country against the list fetched from CountryProvinceService. An unset
 * country gives EmptyState, and a country missing from a non-empty list gives UnknownCountry.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.f.c.params.FindCountriesParam
import com.weldaza.fma.feature.profile.interactor.ResultMapper
import com.weldaza.fma.model2.CountryEntity

/**
 * Validates the profile country: one must be selected, and it must be one of the known countries.
 */
class CountryValidator(
    private val worldRegionsRepository: CountryProvinceService
) : ResultMapper<CountryEntity?> {
    override suspend fun validate(fieldState: FieldState<CountryEntity?>): ValidationResult {
        val country = fieldState.value ?: return ValidationResult.Invalid(ProfileEditorValidator.EmptyState)
        val countries = worldRegionsRepository.getCountriesSuspend(FindCountriesParam())
        // An empty list accepts any selection. Membership relies on CountryEntity's equals.
        return if (countries.isEmpty() || countries.contains(country)) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(UnknownCountry)
        }
    }

    /**
     * The error state for a selected country that is not among those returned.
     */
    object UnknownCountry : ProfileEditorValidator.ValidationState
}
