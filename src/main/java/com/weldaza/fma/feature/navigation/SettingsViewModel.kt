/*
 * Turns two settings flows into LiveData of ApiResult for the shell. Each emission becomes a
 * success, and an exception ends that flow with a single error result. Collection starts only once
 * the LiveData has an active observer.
 */
package com.weldaza.fma.feature.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.location.interactor.GetSelectedGymInfo
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.LocationSettingsEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The owner's app settings and the selected studio's settings, which decide the shell's tabs.
 */
class SettingsViewModel(
    getWapGlobalSettings: GetLocations,
    getSelectedGymInfo: GetSelectedGymInfo,
) : ViewModel() {

    /**
     * The catch comes after map, so it also turns a failure while mapping into the error result.
     */
    val globalSettings: LiveData<ApiResult<GlobalSettingsEntity>> = getWapGlobalSettings()
        .map { ApiResult.success(it) }
        .catch { emit(ApiResult.error(it)) }
        .asLiveData()

    /**
     * Only the settings part of each emitted studio info is kept.
     */
    val locationSettings: LiveData<ApiResult<LocationSettingsEntity>> = getSelectedGymInfo()
        .map { ApiResult.success(it.settings) }
        .catch { emit(ApiResult.error(it)) }
        .asLiveData()
}
