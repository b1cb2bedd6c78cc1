package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.data.remote.request.ClassVisitsRequest
import com.weldaza.fma.data.remote.request.SignInStatus
import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.profile.domain.VisitFilter
import com.weldaza.fma.feature.profile.domain.query.VisitsQuery
import `j$`.time.ZoneOffset
import `j$`.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetVisitsRequestBuilder(
    private val getUserId: GetUserId,
    private val getUserSiteIds: GetUserSiteIds,
    private val getWapGlobalSettings: GetLocations,
) : Transformer<VisitsQuery?, Flow<ClassVisitsRequest>> {
    override fun invoke(query: VisitsQuery?): Flow<ClassVisitsRequest> = flow {
        val showSignedInVisitsOnly = if (query?.filter == VisitFilter.PREVIOUS) {
            getWapGlobalSettings().first().isShowSignedInVisitsOnly
        } else {
            null
        }

        emit(
            ClassVisitsRequest(
                userId = getUserId(),
                waitlist = query?.includeWaitlist,
                enrollments = query?.includeEnrollments,
                appointments = query?.includeAppointments,
                classes = query?.includeClasses,
                selectedSiteIds = getUserSiteIds(),
                previousTime = if (query?.filter == VisitFilter.PREVIOUS) {
                    ZonedDateTime.now().k(
                        ZoneOffset.UTC
                    )
                } else {
                    null
                },
                upcomingTime = if (query?.filter == VisitFilter.UPCOMING) {
                    ZonedDateTime.now().k(
                        ZoneOffset.UTC
                    )
                } else {
                    null
                },
                pageNumber = query?.page ?: 1,
                pageSize = query?.pageSize ?: 7,
                sortAscending = query?.filter == VisitFilter.UPCOMING,
                signInStatus = when (showSignedInVisitsOnly) {
                    true -> SignInStatus.IS_SIGNED_IN
                    else -> SignInStatus.NONE
                },
            )
        )
    }
}
