/*
 * Loads one staff member through GetStaff and exposes it as LiveData for data binding. Title,
 * photo URL and bio are all derived from a single staff value, while loading and error flags plus
 * an EmptyViewModel describe the request's state. On failure, loadStaff chooses between a
 * network-error view and a generic error view with a refresh button.
 */
package com.weldaza.fma.feature.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.android.volley.NoConnectionError
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.model2.Staff2
import com.weldaza.fma.domain.model.extensions.fullName
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.feature.staff.domain.interactor.GetStaff
import com.weldaza.fma.feature.staff.domain.interactor.request.GetStaffRequest
import com.weldaza.fma.emptyview.EmptyViewData
import com.weldaza.fma.emptyview.viewmodel.EmptyViewModel
import com.weldaza.willowlondon.R
import kotlinx.coroutines.launch

class StaffDetailViewModel(private val getStaff: GetStaff) : ViewModel() {

    val emptyViewModel = EmptyViewModel()

    private val staffLiveData = MutableLiveData<Staff2>()
    val staffTitle: LiveData<String> = staffLiveData.map { it.fullName }
    val staffPhotoUrl: LiveData<String?> = staffLiveData.map { it.imageUrl }
    val staffDetails: LiveData<String?> = staffLiveData.map { it.bio }

    private val loadingLiveData = MutableLiveData<Boolean>(false)
    /**
     * map { it } hands out the mutable flag as read-only LiveData.
     */
    val loadingState: LiveData<Boolean> = loadingLiveData.map { it }

    private val errorLiveData = MutableLiveData<Boolean>(false)
    val errorState: LiveData<Boolean> = errorLiveData.map { it }

    fun loadStaff(staffId: Long, siteId: String) {
        // postValue queues updates for the main thread, so an observer may see only the last of
        // quick successive values.
        loadingLiveData.postValue(true)
        errorLiveData.postValue(false)
        viewModelScope.launch {
            when (val result = SuspendComposeResult { getStaff(GetStaffRequest(staffId, siteId)) }) {
                is ApiResult.Success -> staffLiveData.postValue(result.value)
                is ApiResult.Failure -> {
                    // Both the app's and Volley's no-connection errors get the network-error view;
                    // any other failure gets the loading-error header with a refresh button.
                    if (result.error is NetworkUnavailableException || result.error is NoConnectionError) {
                        emptyViewModel.showNetworkError()
                    } else {
                        emptyViewModel.postArgs(
                            EmptyViewData(
                                header = R.string.staff_detail_loading_error,
                                showRefreshButton = true
                            )
                        )
                    }
                    errorLiveData.postValue(true)
                }
            }
            // Loading ends on success and failure alike, and after a failure the staff keeps its
            // previous value.
            loadingLiveData.postValue(false)
        }
    }

}
