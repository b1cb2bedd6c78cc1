/*
 * Exposes the more screen's state to the UI as LiveData: the sign-in state, the tab list reloaded
 * for it, whether a location selector is needed, and a sign-out action. fetchData and signOut run
 * their coroutines in viewModelScope, so they stop when the ViewModel is cleared.
 */
package com.weldaza.fma.feature.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.feature.navigation.domain.interactor.GetLocationMode
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreTabItems
import com.weldaza.fma.feature.navigation.domain.interactor.GetMoreUserState as MoreUserStateUseCase
import com.weldaza.fma.feature.navigation.results.NavigationEvent
import com.weldaza.fma.feature.navigation.results.SignInState
import com.weldaza.fma.feature.profile.interactor.LogoutUser
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MoreViewModel(
        private val getMoreTabItems: GetMoreTabItems,
        private val getMoreUserState: MoreUserStateUseCase,
        private val logoutUser: LogoutUser,
        private val getLocationMode: GetLocationMode
) : ViewModel() {

    private val mutableTabItems = MutableLiveData<List<NavigationEvent>>()
    val tabItems: LiveData<List<NavigationEvent>> = mutableTabItems

    private val mutableUserState = MutableLiveData<SignInState>()
    /**
     * userState hands out this read-only view, so only this class can post new states.
     */
    private val userStateData: LiveData<SignInState> = mutableUserState
    val userState: LiveData<SignInState> get() = userStateData

    // Publishes every user state change, then reloads the tab items for it.
    fun fetchData() {
        // Each call to fetchData starts a separate collection that lasts until the ViewModel is
        // cleared.
        getMoreUserState()
                .onEach {
                    // postValue accepts values from any thread. If several values are posted
                    // before the main thread runs, observers see only the last.
                    mutableUserState.postValue(it)
                }.flatMapLatest {
                    getMoreTabItems()
                            .onEach {
                                mutableTabItems.postValue(it)
                            }
                }.launchIn(viewModelScope)
    }

    /**
     * Each call builds a new LiveData, and the location mode flow is collected only while that
     * LiveData has active observers. Single-location mode yields false, which hides the selector.
     */
    fun shouldShowLocationSelector(): LiveData<Boolean> = getLocationMode().map {
        !it.isSingleLocation
    }.asLiveData()

    fun signOut(param: () -> Unit) {
        viewModelScope.launch {
            // The callback is passed straight to logoutUser, which decides when to invoke it.
            logoutUser(param)
        }
    }

}
