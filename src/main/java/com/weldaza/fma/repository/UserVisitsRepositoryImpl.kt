/*
 * Loads a user's visits as a one-page flow, and cancels or signs in to a visit. getUserVisits uses
 * the connection state to set the skip-caching flag for the network load. cancelVisit turns the
 * callback-based ApiClient request into a suspending call.
 */
package com.weldaza.fma.repository

import app.api.service.ApiClient
import com.weldaza.fma.remote.client.UserSiteDataSource
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.appointment.remote.VisitClassesApi
import com.weldaza.fma.data.remote.request.ClassVisitsRequest
import com.weldaza.fma.data.remote.request.UserSignIn
import com.weldaza.fma.model2.PageEntity
import com.weldaza.fma.model2.VisitEntity
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.UserVisitService
import com.galrelor.connect.utils.ApiUtils
import com.galrelor.domain.apiModels.VisitCancelModel
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class UserVisitsRepositoryImpl(
    private val userService: UserSiteDataSource,
    private val userVisitsService: VisitClassesApi
) : UserVisitService {

    /**
     * Always passes skipCaching false, so every state except the flagged one shares this path.
     */
    private fun fetchUserVisits(params: ClassVisitsRequest): Flow<PageEntity<VisitEntity>> {
        return getUserVisitsNetwork(params, false)

    }

    private fun getUserVisitsNetwork(
        params: ClassVisitsRequest,
        skipCaching: Boolean
    ): Flow<PageEntity<VisitEntity>> {
        // The request runs only when the flow is collected, and again on each new collection.
        return flow {
            val netWorkVisits = userService.submitForm(params.toMap())
            // Null results give an empty list, while resultCount is still read from the response.
            val fetchedUserVisits: List<VisitEntity> = netWorkVisits.results.orEmpty().map { it.toDomain() }
            val pageEntity =
                PageEntity(
                    netWorkVisits.resultCount,
                    fetchedUserVisits
                )
            // No cache exists, so a true flag only logs a debug line and the emitted page is the
            // same.
            if (skipCaching) {
                Timber.d("Cache not implemented")
            }
            emit(pageEntity)
        }
    }

    override suspend fun getUserVisits(
        request: ClassVisitsRequest,
        state: ConnectionState?
    ): Flow<PageEntity<VisitEntity>> {
        return when (state) {
            is ConnectionState.EmptyState -> fetchUserVisits(request)
            is ConnectionState.LoadingState -> fetchUserVisits(request)
            is ConnectionState.FlaggedState -> {
                // Only this state forwards its own boolean as the skipCaching flag.
                getUserVisitsNetwork(request, state.value)
            }
            null -> fetchUserVisits(request)
        }
    }

    override suspend fun cancelVisit(visitId: Long, clientId: String, siteId: Long): VisitCancelModel {
        // Suspends until a listener resumes the continuation; the error listener makes this call
        // throw the VolleyError.
        return suspendCoroutine { continuation ->
            ApiClient.getInstance().sendRequest(
                0,
                ApiUtils.getVisitCancelUrl(visitId.toInt(), siteId),
                VisitCancelModel::class.java,
                ApiUtils.getClientParams(clientId), VisitCancelListener(continuation),
                VisitCancelErrorListener(continuation)
            )
        }
    }

    override suspend fun signInToVisit(siteId: String, visitId: Long) {
        userVisitsService.signInToVisit(siteId, visitId, UserSignIn(visitId))
    }
}
