/*
 * Handles the result of a waitlist removal request for the class detail view model. Both outcomes
 * log a RemoveWaitlist analytics event. Success posts a Cancelled navigation event, and failure
 * posts the CancelRetry screen state and also logs the error message.
 */
package com.weldaza.fma.feature.book.classdetail

import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.feature.book.dialog.BookingState
import com.weldaza.fma.feature.book.dialog.CancelState
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.util.Analytics

internal class RemoveWaitlistSuspend(
        private val viewModel: ClassDetailViewModel2,
        private val data: ClassEntity,
        private val siteId: Long
) : suspend (ApiResult<*>) -> Unit {

    override suspend fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                Analytics.getInstance().logEvent("RemoveWaitlist", mapOf(
                        "classID" to data.id.toString(),
                        "waitlistEntryID" to (data.bookabilityState as BookingStatus.Waitlisted).waitlistId.toString()))
                viewModel.navigationEvents.postValue(BookingState.Cancelled)
            }
            is ApiResult.Failure -> {
                Analytics.getInstance().logEvent("RemoveWaitlist", mapOf(
                        "classID" to data.id.toString(),
                        "waitlistEntryID" to (data.bookabilityState as BookingStatus.Waitlisted).waitlistId.toString(),
                        "ErrorMessage" to result.error.message.toString()))
                viewModel.screenState.postValue(CancelState.CancelRetry)
            }
        }
        // Cleared after every result, outside the when; postValue lets this run off the main
        // thread.
        viewModel.isProcessing.postValue(false)
    }
}
