/*
 * Drives a two-step account creation screen. It exposes the country list and the current step as
 * LiveData, asks whether an email is already registered, submits account details, and checks input
 * through the injected interactors. The country request is built when the view model is
 * constructed, and its LiveData collects within viewModelScope while observed. checkUser answers
 * through a callback, while createUserAccount returns LiveData; both flip the loading callback
 * around one suspend call. The step starts at Step1, and only goToStep2 changes it.
 */
package com.weldaza.fma.feature.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.feature.authentication.domain.AccountCheckResult
import com.weldaza.fma.feature.authentication.domain.AccountDetails
import com.weldaza.fma.feature.authentication.domain.ValidationError
import com.weldaza.fma.feature.authentication.domain.interactor.AllFieldsValidator
import com.weldaza.fma.feature.authentication.domain.interactor.CreateAccount
import com.weldaza.fma.feature.authentication.domain.interactor.DoesUserExists
import com.weldaza.fma.feature.authentication.domain.interactor.EmailValidator
import com.weldaza.fma.feature.authentication.domain.interactor.params.CreateAccountFormParams
import com.weldaza.fma.feature.authentication.domain.interactor.params.EmailParams
import com.weldaza.fma.feature.authentication.model.CreateAccountStep
import com.weldaza.fma.feature.login.interactor.GetWorldRegions
import com.weldaza.fma.feature.login.param.CountriesParams
import com.weldaza.fma.model2.CountryEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.util.Locale

class CreateAccountViewModel(
    private val createAccount: CreateAccount,
    private val doesUserExists: DoesUserExists,
    private val validateEmailFormat: EmailValidator,
    private val validateCreateAccountForm: AllFieldsValidator,
    getCountries: GetWorldRegions
) : ViewModel() {

    /**
     * Built once per view model, so observers share one country request instead of one per screen.
     */
    val countries = getCountries(CountriesParams()).composeWithResult()
        .asLiveData(viewModelScope.coroutineContext)
    private val mutableStep = MutableLiveData(CreateAccountStep.Step1)
    val step: LiveData<CreateAccountStep> = mutableStep

    fun checkUser(
        email: String,
        isLoading: (Boolean) -> Unit,
        callback: (ApiResult<AccountCheckResult>) -> Unit
    ) {
        // The loading flag is cleared only after the callback has received the result, so the UI
        // sees the result before loading ends.
        viewModelScope.launch {
            isLoading(true)
            val result = SuspendComposeResult {
                doesUserExists(EmailParams(email))
            }
            callback(result)
            isLoading(false)
        }
    }

    fun createUserAccount(
        user: AccountDetails,
        isLoading: (Boolean) -> Unit
    ) = flow {
        emit(
            SuspendComposeResult {
                createAccount(user)
            }
        )
    }.onStart { isLoading(true) }
        .onEach { isLoading(false) }
        .asLiveData(viewModelScope.coroutineContext)

    fun findDefaultCountry(countries: List<CountryEntity>): CountryEntity? {
        return when {
            // With a default locale country of "DE" and no "DE" entry, the first country is
            // picked; an empty list gives null.
            countries.isEmpty() -> null
            else -> Locale.getDefault().country.let { countryCode ->
                countries.find { countryCode == it.code } ?: countries.first()
            }
        }
    }

    fun goToStep2() {
        mutableStep.value = CreateAccountStep.Step2
    }

    fun validateEmail(email: String): ValidationError? {
        return validateEmailFormat(email)
    }

    fun validateForm(
        password: String,
        firstName: String,
        lastName: String,
        countryCode: String?
    ): List<ValidationError> {
        // The country code may be null, so the validator alone decides how a missing country is
        // reported.
        return validateCreateAccountForm(
            CreateAccountFormParams(password, firstName, lastName, countryCode)
        )
    }
}
