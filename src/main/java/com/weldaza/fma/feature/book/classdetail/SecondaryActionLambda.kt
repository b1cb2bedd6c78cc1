/*
 * Handles the secondary button by branching on the class's bookability state, posting either
 * navigation events or screen states to the shared view model. For a booked class it holds a
 * processing flag around a cancellation-policy lookup for the visit. The returned cancellation
 * status then picks the event to post.
 */
package com.weldaza.fma.feature.book.classdetail

import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.feature.book.params.GetVisitCancellationPolicyParam
import com.weldaza.fma.feature.book.dialog.BookingState
import com.weldaza.fma.feature.book.dialog.CancelState
import com.weldaza.fma.feature.book.cancel.CancellationStatus
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class SecondaryActionLambda(internal val viewModel: ClassDetailViewModel2, internal val data: ClassEntity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only Booked does async work. Bookable states post BookMultiple with the class,
        // Waitlisted posts Retry, and any other state only logs.
        when (data.bookabilityState) {
            is BookingStatus.Bookable, is BookingStatus.BookablePaymentRequired -> viewModel.navigationEvents.postValue(
                BookingState.BookMultiple(data)
            )
            is BookingStatus.Booked -> {
                // Trigger flow to cancel a booked class
                viewModel.isProcessing.postValue(true)
                // The lookup uses the booked status's visitId, and its outcome is matched as
                // ApiResult Success or Failure.
                val cancellationStateResult = SuspendComposeResult {
                    viewModel.visitCancellationState(
                        GetVisitCancellationPolicyParam(data.bookabilityState.visitId)
                    )
                }
                when(cancellationStateResult) {
                    is ApiResult.Success -> when (cancellationStateResult.value) {
                        // Late and early cancellable statuses become navigation events. Every
                        // other status falls to else, which posts CannotCancel carrying the class
                        // location's phone number.
                        CancellationStatus.LATE_CANCELLABLE -> viewModel.navigationEvents.postValue(BookingState.Reset)
                        CancellationStatus.EARLY_CANCELLABLE -> viewModel.navigationEvents.postValue(BookingState.Dismissed)
                        else -> viewModel.screenState.postValue(
                            CancelState.CannotCancel(
                                data.location.phoneNumber
                            )
                        )
                    }
                    is ApiResult.Failure -> viewModel.screenState.postValue(CancelState.CancelRetry)
                }
                // Reached after either result branch, so the flag set before the lookup is turned
                // off on both success and failure.
                viewModel.isProcessing.postValue(false)
            }
            is BookingStatus.Waitlisted -> viewModel.navigationEvents.postValue(BookingState.Retry)
            else -> Timber.d("Secondary Action triggered with nothing to do")
        }
    }
}
