/*
 * Loads the country list once, when the view model is created, and exposes it as LiveData. It also
 * checks a first name, last name and country code through one validator and returns every error
 * found.
 */
package com.weldaza.fma.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.feature.authentication.domain.interactor.FieldRequestValidator
import com.weldaza.fma.feature.authentication.domain.interactor.params.FieldRequest.CountryRequest
import com.weldaza.fma.feature.authentication.domain.interactor.params.FieldRequest.FirstNameRequest
import com.weldaza.fma.feature.authentication.domain.interactor.params.FieldRequest.LastNameRequest
import com.weldaza.fma.feature.login.interactor.GetWorldRegions
import com.weldaza.fma.feature.login.param.CountriesParams

class CountriesViewModel(
    getCountries: GetWorldRegions,
    private val validate: FieldRequestValidator
) : ViewModel() {

    /**
     * The use case is called once, at construction. asLiveData collects the result in
     * viewModelScope's context only while the LiveData has active observers.
     */
    val countries: LiveData<ApiResult<List<CountryEntity>>> =
        getCountries(CountriesParams()).composeWithResult().asLiveData(viewModelScope.coroutineContext)

    fun validateFields(
        firstName: String,
        lastName: String,
        countryCode: String?
    ): List<ValidationError> {
        // Errors are appended in a fixed order: first name, then last name, then country. An empty
        // list means no validator reported an error.
        val result: MutableList<ValidationError> = mutableListOf()
        result.addAll(validate(FirstNameRequest(firstName)))
        result.addAll(validate(LastNameRequest(lastName)))
        // A null countryCode is passed to the validator unchanged. Whether null counts as an error
        // is up to the validator.
        result.addAll(validate(CountryRequest(countryCode)))
        return result
    }
}
