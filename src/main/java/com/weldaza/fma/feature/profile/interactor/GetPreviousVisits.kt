/*
 * Builds a visits request from the query and loads the user's past visits from the remote service,
 * emitting them as a list. flatMapLatest cancels the previous load whenever the builder emits a
 * new request.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.data.remote.visits.UserVisitService
import com.weldaza.fma.feature.profile.domain.model.VisitsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetPreviousVisits(
    private val getPreviousVisitsRequestBuilder: GetVisitsRequestBuilder,
    private val userVisitsRepository: UserVisitService
) : FlowQuery<VisitsQuery, List<VisitEntity>> {
    override fun invoke(param: VisitsQuery?): Flow<List<VisitEntity>> {
        return getPreviousVisitsRequestBuilder(param).flatMapLatest { request ->
            if (request.subscriberIds?.isNotEmpty() != true) {
                flowOf(emptyList())
            } else {
                // Only the response's results field is passed on.
                userVisitsRepository.getUserVisits(request).map { it.results }
            }
        }
    }
}
