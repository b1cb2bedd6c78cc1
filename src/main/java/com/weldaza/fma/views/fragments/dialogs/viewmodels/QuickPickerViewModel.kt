/*
 * Holds the state for a location quick picker. Through three injected use cases it loads the
 * location list, selects a gym and toggles a location's favorite flag. The loading flag and the
 * list result are exposed as LiveData for the view to observe, while each selection returns its
 * own LiveData. getLocations and selectLocation share the loading flag, so if both are in flight,
 * the first result to arrive clears it.
 */
package com.weldaza.fma.views.fragments.dialogs.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.feature.navigation.domain.interactor.GetQuickPickerLocations
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import com.weldaza.fma.feature.navigation.params.LocationFavoriteParam
import com.weldaza.fma.feature.navigation.params.SelectGymParam
import com.weldaza.fma.feature.navigation.results.ClientVerificationState
import com.weldaza.fma.feature.navigation.results.GetQuickPickerLocationsResult
import com.weldaza.fma.model2.WapLocationEntity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class QuickPickerViewModel(
  private val getQuickPickerLocations: GetQuickPickerLocations,
  private val updateLocationFavoriteStatus: UpdateLocationFavoriteStatus,
  private val selectGym: SelectGym
) : ViewModel() {

  private val mutableLoading = MutableLiveData(false)
  val loading: LiveData<Boolean> = mutableLoading

  private val mutableLocations = MutableLiveData<ApiResult<GetQuickPickerLocationsResult>>()
  val locationsResult: LiveData<ApiResult<GetQuickPickerLocationsResult>> = mutableLocations

  /**
   * Each call starts a new collection in viewModelScope. onStart sets loading before the flow
   * runs, and composeWithResult turns emissions into ApiResult values. Every emission replaces the
   * stored result and clears loading, and collection ends when the ViewModel is cleared.
   */
  fun getLocations() {
    getQuickPickerLocations()
      .onStart { mutableLoading.value = true }
      .composeWithResult()
      .onEach {
        mutableLocations.value = it
        mutableLoading.value = false
      }.launchIn(viewModelScope)
  }

  /**
   * asLiveData runs the flow only while the returned LiveData has an active observer, so nothing
   * happens until the caller observes it. Loading is set on start and cleared on each result.
   */
  fun selectLocation(location: WapLocationEntity): LiveData<ApiResult<ClientVerificationState>> {
    return selectGym(SelectGymParam(location.id))
      .onStart { mutableLoading.value = true }
      .composeWithResult()
      .onEach { mutableLoading.value = false }
      .asLiveData()
  }

  fun updateLocation(location: WapLocationEntity, isFavorited: Boolean) {
    val statusRequest = LocationFavoriteParam(location.id, isFavorited)
    // Runs in viewModelScope with no result stored and loading left unchanged, and it is cancelled
    // if the ViewModel is cleared first.
    viewModelScope.launch {
      updateLocationFavoriteStatus(statusRequest)
    }
  }

}
