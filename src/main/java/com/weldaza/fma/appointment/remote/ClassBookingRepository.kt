/*
 * Loads the user's passes for a site by turning the callback-based PassesService.fetchPasses into
 * a suspend call. It passes the site id and the request's map form, returns the response unchanged
 * and throws any reported error.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.core.data.remote.model.UserPassesResponse
import com.weldaza.fma.passes.PassesService
import com.weldaza.fma.remote.client.ResultDataSource
import com.weldaza.fma.data.remote.request.GetSubscriptionsRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ClassBookingRepository(private val connectV3Api: PassesService) : ResultDataSource {

    override suspend fun getResult(request: GetSubscriptionsRequest): UserPassesResponse {
        // No cancellation handler is registered, so cancelling the caller only stops the wait and
        // does not stop fetchPasses. A callback that arrives after cancellation is ignored by the
        // continuation.
        return suspendCancellableCoroutine { continuation ->
            connectV3Api.fetchPasses(
                request.siteId,
                request.toMap(),
                { response -> continuation.resume(response) },
                { error -> continuation.resumeWithException(error) }
            )
        }
    }
}
