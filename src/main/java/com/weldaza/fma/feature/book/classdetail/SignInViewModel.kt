/*
 * Sends a sign-in for a booked visit and shows whether it is checked in. postSignInRequest stores
 * the site, visit and current check-in flag. submit calls the client with them and turns
 * processingState on around the call. On success the stored request is marked checked in; on
 * failure an error event is emitted.
 */
package com.weldaza.fma.feature.book.classdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SingleEventLiveData
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.feature.book.interactor.SignInClient
import com.weldaza.fma.feature.book.params.SiteScopedParam
import com.weldaza.fma.feature.book.presentation.viewmodel.model.SignInRequest
import kotlinx.coroutines.launch

class SignInViewModel(
    private val signInClient: SignInClient
) : ViewModel() {
    private val signInRequest = MutableLiveData<SignInRequest>()
    val requestCompleted = signInRequest.map { it.checkedIn }

    private val errorEvent = SingleEventLiveData<Throwable>()
    val error: LiveData<Throwable> = errorEvent

    private val processing = MutableLiveData(false)
    val processingState: LiveData<Boolean> = processing

    fun postSignInRequest(state: BookingStatus.Booked, siteId: String) {
        signInRequest.postValue(SignInRequest(siteId, state.visitId, state.checkedIn))
    }

    fun submit() {
        // Returns silently if no request is stored yet, including one that was posted but not yet
        // applied on the main thread.
        val request = signInRequest.value ?: return
        processing.postValue(true)
        viewModelScope.launch {
            val result = SuspendComposeResult {
                signInClient(SiteScopedParam(request.siteId, request.visitId))
            }
            // Cleared before branching, so both success and failure end the processing state.
            processing.postValue(false)
            when (result) {
                is ApiResult.Success -> {
                    // Set directly on the main dispatcher, so requestCompleted turns true. For
                    // example, a request with checkedIn false becomes true with the same site and
                    // visit.
                    signInRequest.value = request.copy(checkedIn = true)
                }

                is ApiResult.Failure -> {
                    errorEvent.postValue(result.error)
                }
            }
        }
    }
}
