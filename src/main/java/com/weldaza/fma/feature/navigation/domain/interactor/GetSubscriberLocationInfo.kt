/*
 * Suspends the caller until a location info loader finishes a full load, turning its listener
 * callbacks into a coroutine result. The callback resumes on the MBO result or fails with the
 * reported exception.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.booking.LocationInfoLoader
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model2.SuspendUseCase
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetSubscriberLocationInfo (
    private val locationInfoViewDomain: LocationInfoLoader,
) : SuspendUseCase<Unit, Unit> {
    // Resumes once the MBO location info has been loaded; engage results are ignored.
    class LocationInfoCallback(
        private val continuation: CancellableContinuation<Unit>
    ) : LocationInfoLoader.LocationInfoListener {
        override fun locationMBOInfoRequestFinished(credentialsManager: AppPreferences) {
            continuation.resume(Unit)
        }

        override fun locationEngageInfoRequestFinished(credentialsManager: AppPreferences) = Unit

        /**
         * The loader's exception is rethrown from invoke in the suspended caller.
         */
        override fun locationInfoRequestFinishedWithErrors(exception: Exception) {
            continuation.resumeWithException(exception)
        }
    }

    override suspend fun invoke(input: Unit?) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val services = LocationInfoCallback(continuation)
            // The listener is attached before loadAll starts, so a result reported during that
            // call still reaches the continuation. Cancelling clears the listener so the loader no
            // longer calls back.
            locationInfoViewDomain.listener = services
            continuation.invokeOnCancellation { locationInfoViewDomain.listener = null }
            locationInfoViewDomain.loadAll()
        }
    }
}
