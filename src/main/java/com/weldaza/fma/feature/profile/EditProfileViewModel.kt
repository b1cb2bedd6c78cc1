/*
 * Backs a profile editing screen by mirroring the profile view flow into a state flow and
 * forwarding field edits to a pending change handler. Each getEditProfileView emission is
 * collected in viewModelScope into stateFlow, which starts as Loading and also feeds the derived
 * state options list. Each setter wraps its value in a ProfileState transform and sends it as an
 * Update intention from its own coroutine. Flush and Save intentions go through the same handler,
 * and Save suspends on a deferred until the save completes. When the ViewModel is cleared, the
 * handler is reset.
 */
package com.weldaza.fma.feature.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.AutoCompleteAdapter
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.GenderOptionEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.weldaza.fma.feature.profile.domain.WaiverAgreementResult
import com.weldaza.fma.feature.profile.domain.intention.ProfileIntention
import com.weldaza.fma.feature.profile.interactor.GetEditProfileView
import com.weldaza.fma.feature.profile.interactor.GetProfileUri
import com.weldaza.fma.feature.profile.interactor.SubmitPendingProfileChangeIntention
import com.weldaza.fma.feature.profile.domain.interactor.params.GetProfileEditViewParam
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProfileState2
import java.time.Instant
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * getEditIdentityProfileUri is not kept as a property; it is invoked once to set
 * editIdentityProfileUri.
 */
class EditProfileViewModel(
    getEditIdentityProfileUri: GetProfileUri,
    private val submitPendingProfileChangeIntention: SubmitPendingProfileChangeIntention,
    private val refreshToken: RefreshAccessToken,
    private val getEditProfileView: GetEditProfileView
) : ViewModel() {

    /**
     * Holds Loading until the first emission of the profile view flow, and stays on its latest
     * value after the collecting job is cancelled.
     */
    private val stateFlow = MutableStateFlow<ProfileState2>(ProfileState2.Loading)

    /**
     * Read once at construction, so later changes behind GetProfileUri are not reflected here.
     */
    val editIdentityProfileUri: Uri? = getEditIdentityProfileUri()

    /**
     * Tracks the single active collection, so a reload replaces the earlier one instead of running
     * beside it.
     */
    private var profileJob: Job? = null

    /**
     * Falls back to an empty list when profileFormView, its state or its options is null, so
     * observers always get a list, including while Loading.
     */
    private val stateOptionsLiveData = stateFlow.map { state ->
        state.profileFormView?.state?.options ?: emptyList()
    }.asLiveData()

    val stateOptions: LiveData<List<AutoCompleteAdapter.Item<StateEntity>>>
        get() = stateOptionsLiveData

    /**
     * Every edit starts its own coroutine, and any exception thrown by the handler is logged
     * rather than rethrown, so a failed edit never reaches the caller.
     */
    private fun addPendingChange(function: (ProfileState) -> ProfileState) {
        viewModelScope.launch {
            try {
                submitPendingProfileChangeIntention(ProfileIntention.Update(function))
            } catch (t: Throwable) {
                Timber.e(t, "Error sending message to pendingChangesActor")
            }
        }
    }

    private fun launchProfileView(param: GetProfileEditViewParam) {
        // Cancelling first stops an older flow from overwriting stateFlow after a newer param has
        // been loaded.
        profileJob?.cancel()
        profileJob = getEditProfileView(param)
            .onEach { stateFlow.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Starts the same collection as loadProfileView but returns nothing, for callers that already
     * observe stateOptions or other LiveData.
     */
    fun loadProfile(param: GetProfileEditViewParam) {
        launchProfileView(param)
    }


    fun loadProfileView(param: GetProfileEditViewParam): LiveData<ProfileState2> {
        launchProfileView(param)
        // Each call returns a new LiveData over the same stateFlow, and it collects only while it
        // has active observers.
        return stateFlow.asLiveData()
    }

    fun reloadIdentity() {
        viewModelScope.launch {
            // The result and any failure of the refresh are not inspected here.
            refreshToken.invoke()
        }
    }

    fun setPendingFirstName(value: String?) {
        // A null value is stored as Pending("") because of orEmpty, so clearing the field and
        // typing nothing give the same state.
        addPendingChange { it.copy(firstName = FieldState.Pending(value.orEmpty())) }
    }

    fun setPendingWorkPhone(value: String?) {
        addPendingChange { it.copy(workPhone = FieldState.Pending(value.orEmpty())) }
    }

    fun setPendingAddress(value: String?) {
        addPendingChange(
            ProfileStringUpdateA(
                value.orEmpty()
            )
        )
    }

    fun setPendingEmergencyContactEmail(value: String?) {
        addPendingChange(
            ProfileStringUpdateB(
                value.orEmpty()
            )
        )
    }

    /**
     * The value is not nullable, so it is passed through without a default.
     */
    fun setPendingBirthDate(value: Instant) {
        addPendingChange(
            ProfileDateUpdate(
                value
            )
        )
    }

    fun setPendingMobilePhone(value: String?) {
        addPendingChange(
            ProfileStringUpdateC(
                value.orEmpty()
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Runs once the ViewModel is finished, after which no further intentions are sent from
        // this instance.
        submitPendingProfileChangeIntention.reset()
    }

    fun setPendingEmergencyContactName(value: String?) {
        addPendingChange(
            ProfileStringUpdateD(
                value.orEmpty()
            )
        )
    }

    fun setPendingEmergencyContactRelationship(value: String?) {
        addPendingChange(
            ProfileStringUpdateE(
                value.orEmpty()
            )
        )
    }

    fun setPendingEmergencyContactPhone(value: String?) {
        addPendingChange(
            ProfileStringUpdateF(
                value.orEmpty()
            )
        )
    }

    fun setPendingCity(value: String?) {
        addPendingChange(
            ProfileStringUpdateG(
                value.orEmpty()
            )
        )
    }

    fun setPendingPostalCode(value: String?) {
        addPendingChange(
            ProfileStringUpdateH(
                value.orEmpty()
            )
        )
    }

    /**
     * Unlike the text setters, a null selection is passed through as null rather than replaced by
     * a default.
     */
    fun setPendingCountry(value: CountryEntity?) {
        addPendingChange(
            ProfileLinkUpdateA(
                value
            )
        )
    }

    fun setPendingMiddleName(value: String?) {
        addPendingChange(
            ProfileStringUpdateI(
                value.orEmpty()
            )
        )
    }

    fun setPendingGender(value: GenderOptionEntity?) {
        addPendingChange(
            ProfileLinkUpdateB(
                value
            )
        )
    }

    fun setPendingHomePhone(value: String?) {
        addPendingChange(
            ProfileStringUpdateJ(
                value.orEmpty()
            )
        )
    }

    fun setPendingReferredBy(value: ReferralTypeEntity?) {
        addPendingChange(
            ProfileStatusUpdate(
                value
            )
        )
    }

    fun setPendingLiabilityWaiver(value: WaiverAgreementResult) {
        addPendingChange(
            ProfileCodeUpdate(
                value
            )
        )
    }

    fun setPendingState(value: StateEntity?) {
        addPendingChange(
            ProfileOptionUpdate(
                value
            )
        )
    }

    fun setPendingOptIn(value: Boolean) {
        addPendingChange(
            ProfileFlagUpdate(
                value
            )
        )
    }

    fun validatePendingChanges() {
        viewModelScope.launch {
            try {
                // Sends no field data, only the Flush intention, with the same logging-only error
                // handling as addPendingChange.
                submitPendingProfileChangeIntention(ProfileIntention.Flush)
            } catch (t: Throwable) {
                Timber.e(t, "Error sending message to pendingChangesActor")
            }
        }
    }

    /**
     * onResult runs inside viewModelScope, so if the ViewModel is cleared before the save
     * completes, the coroutine is cancelled and onResult is never called.
     */
    fun publishUpdates(onResult: (ApiResult<Unit>) -> Unit) {
        viewModelScope.launch {
            //Suspends until submit has finished

            @Suppress("DeferredResultUnused")
            val publishResult = CompletableDeferred<Unit>()

            // The deferred travels with the Save intention, and nothing in this class completes
            // it, so the await below waits on whoever receives the intention.
            submitPendingProfileChangeIntention(ProfileIntention.Save(publishResult))

            // The awaited completion is passed to SuspendComposeResult, and its ApiResult is what
            // the caller receives.
            val result: ApiResult<Unit> = SuspendComposeResult {
                publishResult.await()
            }

            onResult(result)
        }
    }

}
