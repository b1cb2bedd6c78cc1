/*
 * Runs one third-party login at a time and mirrors its progress into observable state. logIn
 * builds params through StartThirdPartyLogIn.Factory, and startFlow launches the interactor's flow
 * in viewModelScope only when collectionJob is null. Every emitted state goes into state, a thrown
 * error becomes ErrorState, and completion resets to IdleState and clears collectionJob so the
 * next logIn can start.
 */
package com.weldaza.fma.feature.login

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.feature.login.domain.ThirdPartyAuthState
import com.weldaza.fma.feature.login.interactor.StartThirdPartyLogIn
import com.weldaza.fma.feature.login.param.ThirdPartyAuthParams
import com.galrelor.connect.utils.OpenIdProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ThirdPartyAuthViewModel(private val startThirdPartyLogIn: StartThirdPartyLogIn) :
    ViewModel() {

    private var collectionJob: Job? = null

    private val mutableState = MutableLiveData<ThirdPartyAuthState>()

    val state: LiveData<ThirdPartyAuthState> = mutableState

    /**
     * catch sits below onEach, so failures from the interactor or from the state update become
     * ErrorState; onCompletion runs after catch, so observers see ErrorState followed at once by
     * IdleState.
     */
    private fun createFlow(param: ThirdPartyAuthParams): Flow<ThirdPartyAuthState> =
        startThirdPartyLogIn.invoke(param)
            .onEach { mutableState.value = it }
            .catch { mutableState.value = ThirdPartyAuthState.ErrorState(it) }
            .onCompletion {
                mutableState.value = ThirdPartyAuthState.IdleState
                // onCompletion also runs on cancellation, for example when viewModelScope is
                // cancelled as the view model is cleared.
                collectionJob = null
            }

    private fun startFlow(param: ThirdPartyAuthParams) {
        // A logIn made while a flow is still being collected is dropped, even for a different
        // provider, although its params have already been created.
        if (collectionJob == null) {
            collectionJob = createFlow(param).launchIn(viewModelScope)
        }
    }

    fun logIn(openIdProvider: OpenIdProvider, activityResultRegistry: ActivityResultRegistry) {
        startFlow(
            StartThirdPartyLogIn.Factory.create(
                openIdProvider,
                activityResultRegistry
            )
        )
    }
}
