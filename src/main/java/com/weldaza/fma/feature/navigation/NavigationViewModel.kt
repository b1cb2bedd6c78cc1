package com.weldaza.fma.feature.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.feature.profile.interactor.ClearLocationData
import kotlinx.coroutines.launch

/**
 * Navigation between studios: what choosing a studio clears of the one before.
 */
class NavigationViewModel(private val clearLocationData: ClearLocationData) : ViewModel() {

    fun onGymSelected() {
        viewModelScope.launch { clearLocationData(Unit) }
    }
}
