/*
 * Loads the user's profile together with a visit-count state and publishes them through three
 * LiveData fields. It also passes a login check through. fetchData collects the upstream flow in
 * viewModelScope: the loading flag turns on at start, each state turns it off and posts both
 * results, and an upstream failure turns it off and posts a user failure.
 */
package com.weldaza.fma.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.feature.profile.domain.AvailabilityState
import com.weldaza.fma.feature.profile.domain.UserInfoWithVisitCountState
import com.weldaza.fma.feature.profile.interactor.GetUserInfoWithVisitCount
import com.weldaza.fma.feature.profile.interactor.GetUserLoginStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

class ProfileViewModel(
    private val getUserLoginStatus: GetUserLoginStatus,
    private val getUserInfoWithVisitCount: GetUserInfoWithVisitCount
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _userEntity = MutableLiveData<ApiResult<UserEntity>>()
    val userEntity: LiveData<ApiResult<UserEntity>> = _userEntity

    private val _visitsCount = MutableLiveData<ApiResult<AvailabilityState>>()
    val visitsCount: LiveData<ApiResult<AvailabilityState>> = _visitsCount

    /**
     * Each call launches a separate collection, so repeated calls can run at the same time;
     * cancelling the returned Job stops that one.
     */
    fun fetchData(): Job = getUserInfoWithVisitCount()
        .onStart { _isLoading.postValue(true) }
        .catch {
            // On failure only the user result changes; visitsCount keeps whatever value it last
            // held.
            _isLoading.postValue(false)
            _userEntity.postValue(ApiResult.Failure<UserEntity>(it))
        }.let { FetchDataFlow(it) }
        .launchIn(viewModelScope)

    // Publishes every loaded state to the LiveData fields and emits Unit downstream.
    inner class FetchDataFlow(
        private val flow: Flow<UserInfoWithVisitCountState>
    ) : Flow<Unit> {

        inner class FetchDataCollector(
            private val collector: FlowCollector<Unit>
        ) : FlowCollector<UserInfoWithVisitCountState> {

            override suspend fun emit(value: UserInfoWithVisitCountState) {
                // postValue delivers on the main thread later, so when states arrive in quick
                // succession observers may see only the last.
                _isLoading.postValue(false)
                _userEntity.postValue(ApiResult.Success<UserEntity>(value.userEntity))
                _visitsCount.postValue(ApiResult.Success<AvailabilityState>(value.visitsCountState))
                // Forwarding Unit lets launchIn drive the wrapped flow; the value itself carries
                // nothing.
                collector.emit(Unit)
            }
        }

        override suspend fun collect(collector: FlowCollector<Unit>) {
            flow.collect(FetchDataCollector(collector))
        }
    }

    /**
     * Reads the status directly and does not touch the loading flag.
     */
    fun isLoggedIn() = getUserLoginStatus.isAuthenticated()
}
