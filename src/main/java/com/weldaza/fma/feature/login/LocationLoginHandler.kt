package com.weldaza.fma.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.composeWithResult
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.model2.GlobalSettingsEntity

/** The create-account landing's state: the owner's settings, which say which third-party providers it offers. */
class LocationLoginHandler(getLocations: GetLocations) : ViewModel() {
    val globalSettings: LiveData<ApiResult<GlobalSettingsEntity>> =
        getLocations().composeWithResult().asLiveData(viewModelScope.coroutineContext)
}
