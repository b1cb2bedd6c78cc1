/*
 * Holds the empty-state arguments in one LiveData and exposes each field, plus two presence flags,
 * as derived LiveData that update whenever postArgs posts new arguments. Refresh requests go out
 * as one-shot events on refreshEvents.
 */
package com.weldaza.fma.emptyview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.weldaza.fma.asyncsupport.SingleEventLiveData
import com.weldaza.fma.emptyview.EmptyViewData
import com.weldaza.willowlondon.R

class EmptyViewModel : ViewModel() {

    private val argsData =  MutableLiveData<EmptyViewData>()
    val icon: LiveData<Int> = argsData.map { it.icon }
    val header: LiveData<Int> = argsData.map { it.header }
    val subHeader: LiveData<Int> = argsData.map { it.subHeader }
    /**
     * A sub header counts as present only when it differs from R.string.empty_message, which
     * serves as the "none" marker; hasActionLabel uses the same rule.
     */
    val hasSubHeader: LiveData<Boolean> = argsData.map { it.subHeader != R.string.empty_message }
    val actionLabel: LiveData<Int> = argsData.map { it.actionLabel }
    val hasActionLabel: LiveData<Boolean> = argsData.map { it.actionLabel != R.string.empty_message }
    val showRefreshButton: LiveData<Boolean> = argsData.map { it.showRefreshButton }
    private val refreshTrigger = SingleEventLiveData<Boolean>()
    val refreshEvents: LiveData<Boolean> = refreshTrigger
    private val reloadTrigger = SingleEventLiveData<Boolean>()

    fun refresh() {
        // postValue allows calls from any thread; retry posts the same true event, so observers
        // cannot tell the two apart.
        refreshTrigger.postValue(true)
    }

    fun retry() {
        refreshTrigger.postValue(true)
    }

    fun showNetworkError() {
        postArgs(EmptyViewData(
            header = R.string.generic_error_message_network_unavailable,
            showRefreshButton = true
        ))
    }

    fun postArgs(args: EmptyViewData) {
        argsData.postValue(args)
    }

}
