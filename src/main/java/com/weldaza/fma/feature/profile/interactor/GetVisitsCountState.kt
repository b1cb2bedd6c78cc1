/*
 * Turns location settings and a visit count into a flow of AvailabilityState, checking
 * showVisitClassCount on each settings emission and reading the count only when that flag is set.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.data.remote.request.ClassVisitsRequest
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.profile.domain.AvailabilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetVisitsCountState(
    private val getWapGlobalSettings: GetLocations,
    private val getVisitsCount: GetVisitsCount
) : FlowQuery<ClassVisitsRequest, AvailabilityState> {

    override fun invoke(params: ClassVisitsRequest?): Flow<AvailabilityState> = flow {
        getWapGlobalSettings().collect {
            if (!it.showVisitClassCount) {
                emit(AvailabilityState.Unavailable)
            } else {
                // first() takes one count per settings emission, so a count change alone emits
                // nothing.
                val visitsCountValue = getVisitsCount().first()
                // A count of 0 or less maps to Unavailable, while 3 gives Available(3).
                val state = if (visitsCountValue > 0) AvailabilityState.Available(visitsCountValue) else AvailabilityState.Unavailable
                emit(state)
            }
        }
    }
}
