/*
 * Handles the outcome of removing the client from a class. It logs an analytics event with the
 * class id and the late-cancel flag. On failure the event also carries the error message, and the
 * screen is asked to offer a retry. Whatever the result, the processing flag is cleared
 * afterwards.
 */
package com.weldaza.fma.feature.book.classdetail

import com.weldaza.fma.asyncsupport.ApiResult
import com.weldaza.fma.model2.ClassEntity
import com.weldaza.fma.feature.book.dialog.BookingState
import com.weldaza.fma.feature.book.dialog.CancelState
import com.weldaza.fma.util.Analytics

internal class RemoveClientFromClassJob(
    private val viewModel: ClassDetailViewModel2,
    private val siteId: Long,
    private val data: ClassEntity,
    private val isLate: Boolean,
) : suspend (ApiResult<*>) -> Unit {
    override suspend fun invoke(result: ApiResult<*>) {
        // Results that are neither success nor failure log nothing and change no screen state, yet
        // still reach the final line.
        when (result) {
            is ApiResult.Success<*> -> {
                Analytics.get().logEvent(
                    "RemoveClientsFromClasses",
                    mapOf(
                        "classID" to data.id.toString(),
                        "lateCancel" to isLate.toString(),
                    )
                )
                viewModel.navigationEvents.postValue(BookingState.Error)
            }
            is ApiResult.Failure -> {
                Analytics.get().logEvent(
                    "RemoveClientsFromClasses",
                    mapOf(
                        "classID" to data.id.toString(),
                        "lateCancel" to isLate.toString(),
                        "ErrorMessage" to result.error.message.toString()
                    )
                )
                viewModel.screenState.postValue(CancelState.CancelRetry)
            }
            else -> Unit
        }
        // postValue lets this run from any thread; it clears processing for every result type, so
        // the screen never stays busy.
        viewModel.isProcessing.postValue(false)
    }
}
