/*
 * Builds the profile schedule as one list of availability states that updates whenever previous
 * visits, reviews or upcoming visits change. Previous visits are paired with the latest reviews,
 * and each visit's rating state is set from the gym settings and any matching review. The result
 * is then merged with upcoming visits, with upcoming entries placed first. Upcoming visits get no
 * rating state here.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.VisitFilter
import com.weldaza.fma.feature.profile.domain.model.VisitsQuery
import com.weldaza.fma.feature.profile.presentation.AvailabilityState
import com.weldaza.fma.feature.profile.presentation.ProfileEvent
import com.weldaza.fma.model2.BookingDetails
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.ReviewEntity
import com.weldaza.fma.model2.VisitEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetProfileScheduleVisits(
    private val getGymSettings: GetGymSettings,
    private val getUpcomingVisits: GetUpcomingVisits,
    private val getPreviousVisits: GetPreviousVisits,
    private val getReviews: GetReviews
) : FlowQuery<Unit, List<AvailabilityState>> {

    /**
     * Writes ratingState onto the given VisitEntity objects in place and returns the same list, so
     * a later emission re-rates the same instances.
     */
    private class VisitsWithReviewsMapper(
        private val gymSettings: GetGymSettings
    ) {
        suspend fun map(
            visits: List<VisitEntity>,
            reviews: List<ReviewEntity>
        ): List<VisitEntity> {
            // The id used for matching is the appointment's visitDataId when details is an
            // Appointment with a non-null visitDataId; otherwise it is siteVisitId.
            visits.forEach { visit ->
                val visitId = when ((visit.details as? BookingDetails.Appointment)
                    ?.appointmentDetails?.visitDataId) {
                    null -> visit.siteVisitId
                    else -> (visit.details as BookingDetails.Appointment)
                        .appointmentDetails.visitDataId
                }
                // Gym settings are fetched again for every visit
                visit.ratingState = if (gymSettings.asSuspending().enableClasses
                    && visitId != NULL_VISIT_ID) {
                    // Only the first review with an equal visitId is used; later duplicates are
                    // ignored.
                    val review = reviews.find { visitId == it.visitId }
                    if (review != null) {
                        ProfileEvent.VisitReviewed(review)
                    } else {
                        ProfileEvent.Acknowledged
                    }
                } else {
                    // Reached when classes are disabled or the id equals NULL_VISIT_ID, even if a
                    // matching review exists.
                    ProfileEvent.Dismissed
                }
            }
            return visits
        }
    }

    private object ScheduleVisitsCombiner {

        fun combine(
            previousVisits: List<VisitEntity>,
            upcomingVisits: List<VisitEntity>
        ): List<AvailabilityState> {
            val result = mutableListOf<AvailabilityState>()
            // An empty upcoming list becomes a single Empty(UPCOMING) marker, but an empty
            // previous list adds nothing. For example, no upcoming visits and two previous ones
            // give [Empty(UPCOMING), Available(p1), Available(p2)].
            if (upcomingVisits.isEmpty()) {
                result.add(AvailabilityState.Empty(VisitFilter.UPCOMING))
            } else {
                result.addAll(upcomingVisits.map { AvailabilityState.Available(it, VisitFilter.UPCOMING) })
            }
            result.addAll(previousVisits.map { AvailabilityState.Available(it, VisitFilter.PREVIOUS) })
            return result
        }

    }

    companion object {
        /**
         * The two queries are identical except for filter.
         */
        private val upcomingParams = VisitsQuery(maxDays = 7, page = 1, includeConfirmed = true,  includeCanceled = true, includeExpired = true, includePending = true, filter = VisitFilter.UPCOMING)
        private val previousParams = VisitsQuery(maxDays = 7, page = 1, includeConfirmed = true,  includeCanceled = true, includeExpired = true, includePending = true, filter = VisitFilter.PREVIOUS)
        /**
         * An id of zero is treated as having no visit to review.
         */
        private const val NULL_VISIT_ID = 0L
    }

    override fun invoke(param: Unit?): Flow<List<AvailabilityState>> {
        val fetcher = VisitsWithReviewsMapper(getGymSettings)
        // Nothing is emitted until previous visits, reviews and upcoming visits have each emitted
        // at least once; after that, any new value from one of them recombines with the latest
        // values of the others.
        return combine(
            getPreviousVisits(previousParams)
                .combine(getReviews()) { fetchedVisits, fetchedReviews ->
                    fetcher.map(fetchedVisits, fetchedReviews)
                },
            getUpcomingVisits(upcomingParams)
        ) { previous, upcoming ->
            ScheduleVisitsCombiner.combine(previous, upcoming)
        }
    }
}
