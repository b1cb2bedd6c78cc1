/*
 * Emits the number of past visits for the current subscribers, leaving out canceled and hidden
 * visits. Each request from the builder is handled with flatMapLatest, so a new request cancels
 * the count still running for the previous one.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.data.remote.visits.UserVisitService
import com.weldaza.fma.feature.profile.domain.VisitFilter
import com.weldaza.fma.feature.profile.domain.model.VisitsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetVisitsCount(
    private val getVisitsCountRequestBuilder: GetVisitsRequestBuilder,
    private val visitsRepository: UserVisitService
) : FlowQuery<Unit?, Int> {
    override operator fun invoke(param: Unit?): Flow<Int> {
        // Only the total result count is read from each response, so a page size of 1 is enough.
        val query = VisitsQuery(
            pageSize = 1,
            showCanceled = false,
            showHidden = false,
            noOverlap = false,
            showTotalCount = true,
            filter = VisitFilter.PREVIOUS
        )

        return getVisitsCountRequestBuilder(query).flatMapLatest {
            val clientIds = it.subscriberIds
            if (clientIds != null && clientIds.isNotEmpty()) {
                visitsRepository.getUserVisits(it).map { resources ->
                    resources.totalResultCount
                }
            } else {
                // With no subscriber ids there is nothing to count, so 0 is emitted without
                // calling the repository.
                flowOf(0)
            }
        }
    }
}
