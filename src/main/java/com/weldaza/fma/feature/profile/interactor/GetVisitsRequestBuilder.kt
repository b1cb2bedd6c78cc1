/*
 * Builds the request for the user's class visits from an optional query and emits it once as a
 * cold flow, so nothing is looked up until the flow is collected. The query's filter chooses the
 * time bound, sort order and sign-in status. A null query gives no date bounds, page 1, page size
 * 7, descending order and status NONE.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.data.remote.request.ClassVisitsRequest
import com.weldaza.fma.data.remote.request.SignInStatus
import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.profile.domain.VisitFilter
import com.weldaza.fma.feature.profile.domain.model.VisitsQuery
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetVisitsRequestBuilder(
    private val getUserId: GetUserId,
    private val getUserSiteIds: GetUserSiteIds,
    private val getWapGlobalSettings: GetLocations,
) : Transformer<VisitsQuery?, Flow<ClassVisitsRequest>> {
    override fun invoke(query: VisitsQuery?): Flow<ClassVisitsRequest> = flow {
        // The settings lookup runs only for PREVIOUS, and first() takes just the settings flow's
        // first emission; for any other filter the value stays null.
        val showSignedInVisitsOnly = if (query?.filter == VisitFilter.PREVIOUS) {
            getWapGlobalSettings().first().showSignedInVisitsOnly
        } else {
            null
        }

        emit(
            ClassVisitsRequest(
                userId = getUserId(),
                includeWaitlist = query?.includeWaitlist,
                includeEnrollments = query?.includeEnrollments,
                includeAppointments = query?.includeAppointments,
                includeClasses = query?.includeClasses,
                subscriberIds = getUserSiteIds(),
                before = if (query?.filter == VisitFilter.PREVIOUS) {
                    // PREVIOUS sets only "before" and UPCOMING sets only "after", both to the
                    // current instant in UTC, so the two filters split visits at now.
                    ZonedDateTime.now().withZoneSameInstant(
                        ZoneOffset.UTC
                    )
                } else {
                    null
                },
                after = if (query?.filter == VisitFilter.UPCOMING) {
                    ZonedDateTime.now().withZoneSameInstant(
                        ZoneOffset.UTC
                    )
                } else {
                    null
                },
                page = query?.page ?: 1,
                pageSize = query?.pageSize ?: 7,
                ascending = query?.filter == VisitFilter.UPCOMING,
                status = when (showSignedInVisitsOnly) {
                    // Only an explicit true gives IS_SIGNED_IN; false and null, including every
                    // non-PREVIOUS query, give NONE.
                    true -> SignInStatus.IS_SIGNED_IN
                    else -> SignInStatus.NONE
                },
            )
        )
    }
}
