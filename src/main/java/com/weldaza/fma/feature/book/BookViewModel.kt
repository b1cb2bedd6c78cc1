/*
 * Exposes the book screen's subscriber tabs, a loading flag, a schedule-filter flag and a
 * single-location flag as LiveData. Tab loading runs as one job in viewModelScope that writes into
 * a shared state flow. Each new load cancels the previous job and sets loading to true until the
 * first result arrives. The filter and location flags are rebuilt on every property read from the
 * settings, login-status and location-mode interactors.
 */
package com.weldaza.fma.feature.book

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.feature.book.interactor.GetSubscriberTabs
import com.weldaza.fma.feature.book.params.GetSubscriberTabsParam
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.locationmode.LocationMode
import com.weldaza.fma.feature.profile.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import com.weldaza.fma.model2.LocationSettingsEntity
import com.weldaza.fma.model2.Tab
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class BookViewModel(
    private val getSubscriberTabs: GetSubscriberTabs,
    private val getLocationMode: GetLocationMode,
    private val getGymSettings: GetGymSettings,
    private val getUserLoginStatus: GetUserLoginStatus
) : ViewModel() {

    /**
     * Holds the running tab load so the next load can cancel it; it is null before the first load.
     */
    private var launchJob: Job? = null
    /**
     * Starts as an empty success, so a new observer gets an empty list before any load finishes.
     */
    private val subscriberTabsFlow = MutableStateFlow<ApiResult<List<Tab>>>(value = ApiResult.success(emptyList()))
    private val loadingMutableLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingMutableLiveData

    /**
     * Launch getSubscriberTabs in viewModelScope so it survives config changes. It runs until completion even
     * if the observer is no longer present, updating the observed flow as it completes.
     */
    private fun launchSubscriberTabs(param: GetSubscriberTabsParam) {
        // Cancelling first stops a superseded request from writing older tabs over newer ones.
        launchJob?.cancel()
        launchJob = getSubscriberTabs(param)
            .composeWithResult()
            .onEach {
                // This clears the flag on the first result of either kind, success or failure.
                loadingMutableLiveData.value = false
                subscriberTabsFlow.value = it
            }
            .onStart {
                // Runs before the upstream starts, so loading stays true until getSubscriberTabs
                // delivers its first result.
                loadingMutableLiveData.value = true
                emit(ApiResult.success(emptyList()))
            }
            .launchIn(viewModelScope)
    }

    fun refreshSubscriberTabs(refresh: Boolean) {
        // For example, refreshSubscriberTabs(true) starts a new job with the refresh flag set and
        // cancels any load that is still running.
        launchSubscriberTabs(GetSubscriberTabsParam(refresh))
    }

    // Falls back to false when the settings can't be loaded.
    val scheduleFilterSetting: LiveData<Boolean>
        get() = getGymSettings.invoke()
            .map { value: LocationSettingsEntity ->
                value.showBookFilter && getUserLoginStatus.isAuthenticated()
            }
            .catch { emit(false) }
            .asLiveData(context = viewModelScope.coroutineContext)

    /**
     * Each call starts a default load and wraps the shared state flow in a new LiveData, which
     * first shows the flow's current value.
     */
    fun loadSubscriberTabs(): LiveData<ApiResult<List<Tab>>> {
        launchSubscriberTabs(GetSubscriberTabsParam())
        return subscriberTabsFlow.asLiveData(context = viewModelScope.coroutineContext)
    }

    /**
     * Only the first emitted location mode is used, so later changes do not reach this LiveData,
     * and each read of the property builds a new one.
     */
    val isSingleLocation: LiveData<Boolean>
        get() = flow { emit(getLocationMode.invoke().first()) }
            .map { mode: LocationMode -> mode.isSingleLocation }
            .asLiveData(context = viewModelScope.coroutineContext)
}
