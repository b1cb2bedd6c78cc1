/*
 * Fetches gender options for a site by turning the callback-based SiteService.submitForm into a
 * suspend call. It sends the site id and the request's map form, then reduces the response to its
 * gender options.
 */
package com.weldaza.fma.appointment.remote

import app.api.service.SiteService
import com.weldaza.fma.remote.client.GenderOption
import com.weldaza.fma.remote.client.ListItemDataSource
import com.weldaza.fma.data.remote.request.GetGenderOptionsRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class VolleyLocationRepository(private val locationService: SiteService) : ListItemDataSource {

    override suspend fun findListItems(request: GetGenderOptionsRequest): List<GenderOption> {
        // A null genderOptions list becomes an empty list, so callers get an empty result instead
        // of null. Errors are thrown from this call.
        return suspendCancellableCoroutine { continuation ->
            locationService.submitForm(
                request.siteId,
                request.toMap(),
                { response ->
                    continuation.resume(response.genderOptions.orEmpty())
                },
                { error ->
                    continuation.resumeWithException(error)
                }
            )
        }
    }
}
