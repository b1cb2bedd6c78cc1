package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.data.remote.visits.UserVisitService
import com.weldaza.fma.feature.location.interactor.GetSiteSettings
import com.weldaza.fma.feature.location.interactor.request.SiteSettingsRequest
import com.weldaza.fma.feature.profile.domain.model.VisitsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Queries Upcoming visits.
 */
class GetUpcomingVisits(
    private val getUpcomingVisitsRequestBuilder: GetVisitsRequestBuilder,
    private val userVisitsRepository: UserVisitService,
    private val getSiteSettings: GetSiteSettings,
) : FlowQuery<VisitsQuery, List<VisitEntity>> {

    /**
     * Builds a visits request from the query, loads the matching visits, and emits each page's
     * results after adjusting class bookings to each visit's site settings.
     */
    override fun invoke(query: VisitsQuery?): Flow<List<VisitEntity>> {
        // Because this uses flatMapLatest, a newly built request cancels the visit flow for the
        // previous request, so only the latest request's results are emitted.
        return getUpcomingVisitsRequestBuilder(query).flatMapLatest { request ->
            if (request.subscriberIds?.isNotEmpty() != true) {
                // When subscriberIds is null or empty, one empty list is emitted and the visit
                // service is never called.
                flowOf(emptyList())
            } else {
                // Each emitted page becomes just its results list, so any other page data is
                // dropped.
                userVisitsRepository.getUserVisits(
                    request
                ).map { page ->
                    page.results
                        .map { visit ->
                            val siteSettings = getSiteSettings.fetchSiteSettings(
                                SiteSettingsRequest(visit.location.siteId.toString())
                            )

                            // Site settings are fetched once per visit, using that visit's
                            // location siteId as a string.
                            when (val details = visit.details) {
                                is BookingDetails.Class -> if (!siteSettings.substituteInRed) {
                                    // If the site has substituteInRed off, substituteStaff is
                                    // cleared on a copy of the class details.
                                    val modified = details.classDetails.copy(substituteStaff = false)
                                    visit.copy(details = BookingDetails.Class(modified))
                                } else {
                                    // Class visits at sites with substituteInRed on, and all
                                    // non-class visits, pass through unchanged.
                                    visit
                                }

                                else -> visit
                            }
                        }
                }
            }
        }
    }
}
