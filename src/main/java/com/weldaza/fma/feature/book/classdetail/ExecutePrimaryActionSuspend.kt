/*
 * Turns the class detail screen's primary action into a booking outcome. It reads the settings,
 * client id and class data from the view model and derives a BookingState with toBookingAction.
 * Booking and waitlist states run a step through SuspendComposeResult and report the result
 * through analytics and the view model's LiveData. BuyPass and OpenFitmetrix are forwarded
 * unchanged as navigation events, and any other state is only logged.
 */
package com.weldaza.fma.feature.book.classdetail

import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.asyncsupport.isTrue
import com.weldaza.fma.feature.book.dialog.BookingState
import com.weldaza.fma.feature.book.dialog.CancelState
import com.weldaza.fma.feature.book.mapping2.toBookingAction
import com.weldaza.fma.model2.BookingStatus
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.util.Analytics
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * The class entity given here, when not null, is used in place of the view model's current
 * classData.
 */
internal class ExecutePrimaryActionSuspend(
        private val viewModel: ClassDetailViewModel2,
        private val classEntity: ClassEntity?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the settings, the client id or the class data is missing, the method returns without
        // posting any state.
        val classSettings = viewModel.classSettings.value
            ?: return
        val clientId = viewModel.clientId()
            ?: return
        val data = classEntity
            ?: viewModel.classData.value
            ?: return
        // The site id is converted to Long for the handleEnrollmentFailure call in both failure
        // branches.
        val siteId = data.location.siteId.toLong()
        val bookingState = data.toBookingAction(classSettings.fitmetrixSettings, clientId)

        when (bookingState) {
            is BookingState.BookClass -> {
                // isProcessing stays true while the step is awaited and is set back to false after
                // either outcome.
                viewModel.isProcessing.postValue(true)
                val action = CancelBookingStep(data, classSettings, viewModel)
                val enrollmentResultCall = SuspendComposeResult(action)
                // The composed step's result is matched only as ApiResult Success or Failure.
                when (enrollmentResultCall) {
                    is ApiResult.Success -> {
                        Analytics.getInstance().logEvent("CrossRegionalAddClientsToClasses", mapOf(
                                "classID" to data.id.toString()))
                        // When enabledState has no value yet, false is passed to BookingSuccess.
                        viewModel.navigationEvents.postValue(BookingState.BookingSuccess(data, viewModel.enabledState.value ?: false))
                    }
                    is ApiResult.Failure -> {
                        // isWaitList is "true" only when the class's bookabilityState is
                        // NotYetOpen, and "false" otherwise.
                        Analytics.getInstance().logEvent("CrossRegionalAddClientsToClasses", mapOf(
                                "classID" to data.id.toString(),
                                "ErrorMessage" to enrollmentResultCall.error.message.toString(),
                                "isWaitList" to (data.bookabilityState is BookingStatus.NotYetOpen).toString()))
                        // CancelStarted is posted to screenState before handleEnrollmentFailure is
                        // called.
                        viewModel.screenState.postValue(CancelState.CancelStarted)
                        viewModel.handleEnrollmentFailure(data.id, siteId, viewModel.isEnrollment.value.isTrue())
                    }
                }
                viewModel.isProcessing.postValue(false)
            }
            is BookingState.RequestWaitlist -> {
                viewModel.isProcessing.postValue(true)
                val action = CancelWaitlistStep(data, classSettings, viewModel)
                val enrollmentResultCall = SuspendComposeResult(action)
                // Same flow as the booking branch, but success posts RequestWaitlistSuccess with
                // no enabled flag.
                when (enrollmentResultCall) {
                    is ApiResult.Success -> {
                        Analytics.getInstance().logEvent("CrossRegionalWaitlistClientsToClasses", mapOf(
                                "classID" to data.id.toString()))
                        viewModel.navigationEvents.postValue(BookingState.RequestWaitlistSuccess(data))
                    }
                    is ApiResult.Failure -> {
                        Analytics.getInstance().logEvent("CrossRegionalAddClientsToClasses", mapOf(
                                "classID" to data.id.toString(),
                                "ErrorMessage" to enrollmentResultCall.error.message.toString(),
                                "isWaitList" to (data.bookabilityState is BookingStatus.NotYetOpen).toString()))
                        viewModel.screenState.postValue(CancelState.CancelStarted)
                        viewModel.handleEnrollmentFailure(data.id, siteId, viewModel.isEnrollment.value.isTrue())
                    }
                }
                viewModel.isProcessing.postValue(false)
            }
            is BookingState.BuyPass -> viewModel.navigationEvents.postValue(bookingState)
            is BookingState.OpenFitmetrix -> viewModel.navigationEvents.postValue(bookingState)
            else -> Timber.d("Primary Action triggered with nothing to do")
        }
    }
}
