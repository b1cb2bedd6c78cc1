/*
 * Runs the primary button action as a suspend function that shows a processing flag while it
 * checks whether the subscriber has the required info. It then either reports what is missing,
 * runs the action on the view model, or posts a cancel state if the check fails.
 */
package com.weldaza.fma.feature.book.classdetail

import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.asyncsupport.SuspendComposeResult
import com.weldaza.fma.feature.book.dialog.CancelState
import com.weldaza.fma.feature.navigation.results.SubscriberClientRequiredInfoResult
import kotlinx.coroutines.CoroutineScope

internal class PrimaryActionLambda(internal val viewModel: ClassDetailViewModel2) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isProcessing.postValue(true)
        val requiredInfoResult = SuspendComposeResult(HasRequiredInfoSuspend(this)) as ApiResult<SubscriberClientRequiredInfoResult>
        // The flag is cleared right after the check and before branching, so it is off on every
        // outcome, including failure.
        viewModel.isProcessing.postValue(false)
        when (requiredInfoResult) {
            is ApiResult.Success -> with(requiredInfoResult.value) {
                // Missing information is reported back; otherwise the action goes ahead directly
                if (!hasBillingInfo || !hasRequiredFields) {
                    // Posting the whole result lets observers see which of billing info or
                    // required fields is absent.
                    viewModel.missingRequiredInfo.postValue(requiredInfoResult.value)
                } else {
                    viewModel.executePrimaryAction()
                }
            }
            is ApiResult.Failure -> viewModel.screenState.postValue(CancelState.CancelStarted)
        }
    }
}
