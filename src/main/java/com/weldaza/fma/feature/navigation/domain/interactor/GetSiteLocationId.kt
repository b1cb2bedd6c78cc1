/*
 * Resolves a site's master location id as a one-value flow, reading the site's locations from the
 * AuthSession cache or fetching them through SiteService when none are cached. The chosen
 * location's id and the list are saved to AppPreferences before emitting, so nothing is stored
 * until the flow is collected. A null param throws at once rather than returning a flow.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import app.api.service.AuthSession
import app.api.service.SiteService
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.navigation.params.GetMasterLocationIdParam
import com.galrelor.domain.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetSiteLocationId(
    private val credentialsManager: AppPreferences,
    private val locationService: SiteService,
    private val mbCacheService: AuthSession
) : FlowQuery<GetMasterLocationIdParam?, Long> {

    override fun invoke(params: GetMasterLocationIdParam?): Flow<Long> = params?.let {
        flow {
            val siteId = it.siteId
            // Cached lists are used as returned; only freshly fetched lists are filtered to the
            // requested siteId.
            val locationList = if (mbCacheService.hasLocations(siteId)) {
                mbCacheService.getLocations(siteId)
            } else {
                try {
                    fetchLocations(siteId).also { locations ->
                        mbCacheService.addLocations(locations)
                    }.filter { it.siteId == siteId }
                } catch (volleyError: VolleyError) {
                    // A network failure leaves the list null, which leads to master id 0 being
                    // stored and emitted.
                    null
                }
            }
            // A positive locationId is matched against siteLocationId; otherwise a site with
            // exactly one location uses it, so a single-item list gives its id and two items give
            // 0.
            val location = if (it.locationId > 0) {
                locationList?.find { location -> location.siteLocationId == it.locationId }
            } else {
                if (locationList?.size == 1) {
                    locationList.first()
                } else {
                    null
                }
            }
            val masterLocationId = location?.id ?: 0
            credentialsManager.setMindbodyLocations(locationList)
            credentialsManager.setMasterLocationId(masterLocationId)
            emit(masterLocationId.toLong())
        }
    } ?: throw IllegalArgumentException("Missing arguments")

    private suspend fun fetchLocations(siteId: Int): List<Location> {
        return suspendCancellableCoroutine { continuation ->
            locationService.getLocations(siteId, Response.Listener { locations ->
                val locationList = listOf(*locations)
                AuthSession.getInstance().addLocations(locationList)
                continuation.resume(locationList)
            }, Response.ErrorListener { error ->
                continuation.resumeWithException(error)
            })
        }

    }
}
