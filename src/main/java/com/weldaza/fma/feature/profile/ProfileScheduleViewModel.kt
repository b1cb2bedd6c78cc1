/*
 * Holds the UI state for the profile schedule screen: it loads visits, cancels bookings and builds
 * deep-link Uris for visits. fetchVisits collects the visits flow in viewModelScope, posts each
 * list or the thrown error as an ApiResult to visitsData, and callers read it through visits.
 * cancel reports its progress through a callback the caller passes in, not through the shared
 * loading field.
 */
package com.weldaza.fma.feature.profile

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.core.feature.deeplink.domain.DeepLinks
import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.feature.profile.interactor.CancelProgramBooking
import com.weldaza.fma.feature.profile.interactor.GetProfileScheduleVisits
import com.weldaza.fma.feature.profile.presentation.AvailabilityState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * ViewModel that stores the UI related data for the ProfileSchedule UI features.
 */
class ProfileScheduleViewModel(
    private val getProfileScheduleVisits: GetProfileScheduleVisits,
    private val cancelVisit: CancelProgramBooking,
    private val deepLinkRepository: DeepLinks
) : ViewModel() {

    /**
     * Set to true when the visits flow starts and back to false when it completes, whether it
     * ended normally or after catch handled an error.
     */
    private val loading = MutableLiveData<Boolean>()
    private val visitsData = MutableLiveData<ApiResult<List<AvailabilityState>>>()
    /**
     * Same object as visitsData, typed as read-only LiveData so only this class can post values.
     */
    private val visitsState: LiveData<ApiResult<List<AvailabilityState>>> = visitsData

    /**
     * The currently loaded visits.
     */
    val visits: LiveData<ApiResult<List<AvailabilityState>>>
        get() = visitsState

    /**
     * Cancels a [VisitEntity].
     */
    fun cancel(
        visitEntity: VisitEntity,
        loadingEvent: (isLoading: Boolean) -> Unit
    ): LiveData<ApiResult<Boolean>> {
        // loadingEvent(true) runs before cancellation starts, and loadingEvent(false) runs once
        // for each result that is emitted; asLiveData only runs the flow while the returned
        // LiveData is observed.
        return cancelVisit(visitEntity)
            .onStart { loadingEvent(true) }
            .composeWithResult()
            .onEach { loadingEvent(false) }
            .asLiveData()
    }

    /**
     * Loads the visits.
     */
    fun fetchVisits() {
        // postValue is used so updates can come from any thread, and each emitted list replaces
        // the previous one; catch handles only errors from upstream, and after it posts the error
        // the flow ends.
        getProfileScheduleVisits()
            .onStart { loading.postValue(true) }
            .catch { visitsData.postValue(ApiResult.error(it)) }
            .map { visitsData.postValue(ApiResult.success(it)) }
            .onCompletion { loading.postValue(false) }
            .launchIn(viewModelScope)
    }

    /**
     * Converts the [item] into a [Uri].
     */
    fun buildVisitUri(item: VisitEntity): Uri {
        // This when is used as an expression without an else, so it must cover every
        // BookingDetails subtype. Classes link by class instance id and appointments by site visit
        // id; both pass the site id as a string.
        return when (val details = item.details) {
            is BookingDetails.Class -> deepLinkRepository.classUri(
                details.classDetails.classInstanceId,
                item.location.siteId.toString()
            )
            is BookingDetails.Appointment -> deepLinkRepository.appointmentUri(
                item.siteVisitId,
                item.location.siteId.toString()
            )
        }
    }
}
