/*
 * Turns three callback-based UserService operations into suspend functions. Each one suspends
 * until the matching success or error callback fires, returns the value on success and throws the
 * delivered error otherwise. Calls share no state, so they can run in any order.
 */
package com.weldaza.fma.appointment.remote

import app.api.service.UserService
import com.weldaza.fma.core.data.remote.model.PagedResponse
import com.weldaza.fma.core.data.remote.model.Visit
import com.weldaza.fma.remote.client.UserSiteDataSource
import com.galrelor.domain.UserSite
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class RemoteUserRepository(private val remoteUserService: UserService) : UserSiteDataSource {
    /**
     * The sites delivered by the callback are wrapped with asList before resuming, so callers
     * receive a List rather than the raw collection.
     */
    override suspend fun getUserSites(): List<UserSite> = suspendCancellableCoroutine { continuation ->
        remoteUserService.getUserSites(
            { sites -> continuation.resume(sites.asList()) },
            { error -> continuation.resumeWithException(error) }
        )
    }

    /**
     * The map is passed unchanged to getVisits. The call returns one page of visits, not form
     * output.
     */
    override suspend fun submitForm(map: Map<String, Any>): PagedResponse<Visit> {
        return suspendCancellableCoroutine { continuation ->
            remoteUserService.getVisits(
                map,
                { response -> continuation.resume(response) },
                { error -> continuation.resumeWithException(error) }
            )
        }
    }

    /**
     * The success callback's value is ignored and the call completes with Unit, so success carries
     * no data. The error callback rethrows its error from this suspend call.
     */
    override suspend fun linkUserSite(userId: Long, siteId: Long) {
        return suspendCancellableCoroutine { continuation ->
            remoteUserService.updateUserSite(
                userId,
                siteId,
                { continuation.resume(Unit) },
                { continuation.resumeWithException(it) }
            )
        }
    }
}
