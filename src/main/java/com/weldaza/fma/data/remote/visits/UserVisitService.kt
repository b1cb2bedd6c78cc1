/*
 * Declares the suspending remote calls on a user's class visits: getting them as a flow of pages,
 * cancelling one visit and signing in to one, with the connection state optional when fetching.
 */
package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.data.remote.request.ClassVisitsRequest
import com.weldaza.fma.model2.PageEntity
import com.weldaza.fma.model2.VisitEntity
import com.galrelor.domain.apiModels.VisitCancelModel
import kotlinx.coroutines.flow.Flow

interface UserVisitService {

    suspend fun getUserVisits(
        request: ClassVisitsRequest,
        state: ConnectionState? = null
    ): Flow<PageEntity<VisitEntity>>

    suspend fun cancelVisit(siteId: Long, clientId: String, visitId: Long): VisitCancelModel?

    suspend fun signInToVisit(siteId: String, visitId: Long)
}
