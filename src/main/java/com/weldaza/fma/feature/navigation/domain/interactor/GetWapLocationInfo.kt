/*
 * Suspends the caller until a location info loader returns the engage info for one gym, turning
 * the loader's listener callbacks into a resume or an exception. The gym id is passed to the
 * loader as a string.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.booking.LocationInfoLoader
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.navigation.params.GetWapLocationParam
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetWapLocationInfo (
    private val locationInfoViewDomain: LocationInfoLoader,
) : SuspendUseCase<GetWapLocationParam, Unit> {
    override suspend fun invoke(input: GetWapLocationParam?) {
        // A null parameter fails at once, before any listener is attached or any request is made.
        if (input == null) throw IllegalArgumentException()
        suspendCancellableCoroutine<Unit> { continuation ->
            val callback = WapLocationCallback(continuation, this.locationInfoViewDomain, input)
            // Attaching the listener before requestInfo means a result reported during that call
            // is not lost.
            locationInfoViewDomain.listener = callback
            continuation.invokeOnCancellation { locationInfoViewDomain.listener = null }
            locationInfoViewDomain.requestInfo(input.gymId.toString())
        }
    }

    // Resumes once the engage location info has been loaded, detaching itself from the loader.
    class WapLocationCallback(
        private val continuation: CancellableContinuation<Unit>,
        private val locationInfoViewDomain: LocationInfoLoader,
        input: GetWapLocationParam
    ) : LocationInfoLoader.LocationInfoListener {

        override fun locationMBOInfoRequestFinished(credentialsManager: AppPreferences) = Unit

        override fun locationEngageInfoRequestFinished(credentialsManager: AppPreferences) {
            // Detaching before resuming leaves the loader without a listener once this wait is
            // over, so later loader events do not reach this callback.
            locationInfoViewDomain.listener = null
            continuation.resume(Unit)
        }

        override fun locationInfoRequestFinishedWithErrors(exception: Exception) {
            locationInfoViewDomain.listener = null
            continuation.resumeWithException(exception)
        }
    }
}
