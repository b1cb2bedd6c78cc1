/*
 * Backs a login screen. It checks username and password separately and submits credentials on the
 * IO dispatcher. Each result is published through loginResult, and legacy info is stored first
 * when authorization succeeds. Global settings and the create-account flag are built as LiveData
 * at construction. Verification-email requests return their own LiveData, and client lookups
 * report back through a listener property that callers set beforehand.
 */
package com.weldaza.fma.feature.login

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.asyncsupport.SingleEventLiveData
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.data.remote.request.GetClientsParams
import com.weldaza.fma.remote.client.ClientLookup
import com.weldaza.fma.feature.authentication.UserUriProvider
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import com.weldaza.fma.feature.login.interactor.LoginValidator
import com.weldaza.fma.feature.login.interactor.RequestVerificationEmailSent
import com.weldaza.fma.feature.login.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.login.interactor.SubmitLoginInteractor
import com.weldaza.fma.feature.login.param.LoginCredentials
import com.weldaza.fma.feature.login.param.LoginSubject
import com.weldaza.fma.feature.login.param.VerificationEmailParams
import com.weldaza.fma.feature.login.domain.interactor.model.LoginError
import com.weldaza.fma.feature.login.domain.interactor.model.LoginResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LoginViewModel(
    private val validateCredentials: LoginValidator,
    private val validateSubmitLogin: SubmitLoginInteractor,
    private val requestVerificationEmailSent: RequestVerificationEmailSent,
    private val storeLegacyInfo: StoreLegacyInfo,
    getWapGlobalSettings: GetLocations,
    private val dispatcherProvider: DispatcherProvider,
    getForgotPasswordUri: UserUriProvider,
    private val clientLookup: ClientLookup,
    getGymSettings: GetGymSettings
) : ViewModel() {

    /**
     * This is the private writable holder; views observe it only through the read-only
     * loginResult.
     */
    private val mutableLoginResult: SingleEventLiveData<ApiResult<LoginResult>> = SingleEventLiveData()
    val loginResult: LiveData<ApiResult<LoginResult>> = mutableLoginResult

    /**
     * This is resolved once, when the view model is built, not each time it is read.
     */
    val forgotPasswordUri: Uri = getForgotPasswordUri()

    val globalSettings: LiveData<ApiResult<GlobalSettingsEntity>> =
        getWapGlobalSettings().composeWithResult().asLiveData(viewModelScope.coroutineContext)

    /** Whether the studio lets members create an account in the app (its enable_create_account setting). */
    val createAccountEnabled: LiveData<Boolean> =
        getGymSettings().map { it.enableCreateAccount }.asLiveData(viewModelScope.coroutineContext)

    /**
     * The subject tells the validator which field to check. The public callers pass an empty
     * string for the other field.
     */
    private fun validate(username: String, password: String, loginSubject: LoginSubject): List<LoginError> {
        return validateCredentials(LoginCredentials(username, password, loginSubject))
    }

    // Legacy info is stored after a successful authorization, before the result is published.
    internal suspend fun handleLogin(result: ApiResult<LoginResult>) {
        // Only a Success carrying AUTHORIZATION_SUCCESS triggers storeLegacyInfo. Other
        // LoginResult values and failures are posted unchanged. Because storeLegacyInfo suspends,
        // posting waits until it returns.
        if (result is ApiResult.Success && result.value == LoginResult.AUTHORIZATION_SUCCESS) {
            storeLegacyInfo()
        }
        // postValue can be called from any thread. If several values are posted before the main
        // thread delivers them, observers see only the last one.
        mutableLoginResult.postValue(result)
    }

    fun login(username: String, password: String) {
        // Each call launches a separate coroutine, so two quick taps submit twice and both results
        // are posted. The work is cancelled when the view model is cleared.
        viewModelScope.launch {
            // flowOn moves only the upstream submit and its result wrapping onto the IO
            // dispatcher. collect and handleLogin still run in viewModelScope's context.
            validateSubmitLogin(LoginCredentials(username, password)).composeWithResult()
                .flowOn(dispatcherProvider.ioDispatcher)
                .collect { result -> handleLogin(result) }
        }
    }

    /**
     * Each call returns a new LiveData that receives exactly one posted value. The caller must
     * observe this returned instance, because the value is not sent through loginResult.
     */
    fun sendVerificationEmail(email: String): LiveData<ApiResult<Unit>> {
        return MutableLiveData<ApiResult<Unit>>().apply {
            viewModelScope.launch {
                postValue(
                    SuspendComposeResult {
                        requestVerificationEmailSent(VerificationEmailParams(email = email))
                    }
                )
            }
        }
    }

    fun validatePassword(password: String): List<LoginError> {
        // Password checks pass an empty username with the PASSWORD subject, mirroring
        // validateUsername below.
        return validate(username = "", password = password, loginSubject = LoginSubject.PASSWORD)
    }

    fun validateUsername(username: String): List<LoginError> {
        return validate(username = username, password = "", loginSubject = LoginSubject.USERNAME)
    }

    /** Told the id and e-mail of the client record [getClients] finds. */
    var getClientsListener: ((String?, String?) -> Unit)? = null

    /** Looks up the signed-in member's client record at site [siteId] for [getClientsListener]. */
    fun getClients(siteId: Long, userId: String?, callback: Unit?) {
        viewModelScope.launch {
            // Only siteId is forwarded; the request's two flags are fixed at false.
            val result = SuspendComposeResult { clientLookup.getClient(GetClientsParams(siteId, false, false)) }
            // The listener runs only on success, with the record's id and e-mail. Failures, and a
            // null listener, produce no callback at all.
            if (result is ApiResult.Success) getClientsListener?.invoke(result.value.id, result.value.email)
        }
    }
}
