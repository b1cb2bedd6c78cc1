package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.data.remote.visits.ClubRepository
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.f.c.params.FindSubscribersParam
import com.weldaza.fma.feature.profile.domain.model.FetchPassesParams
import com.weldaza.fma.feature.profile.presentation.PassAvailability
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.PaymentField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll

/**
 * The member's active passes at their sites, soonest to expire first; none is one "not available" entry.
 */
class GetActivePassesUseCase(
    private val getUserId: GetUserId,
    private val getUserSiteIds: GetUserSiteIds,
    private val passesRepository: ClubRepository
) : FlowQuery<FetchPassesParams, List<PassAvailability>> {

    override fun invoke(param: FetchPassesParams?): Flow<List<PassAvailability>> = flow {
        val passes = passesRepository.observeClubs(
            passesParam(getUserId(), getUserSiteIds(), includeInactive = false),
            connectionState(param)
        )
        emitAll(ActivePassesFlow(passes))
    }
}

/**
 * The member's passes that are used up or expired, most recently expired first.
 */
class GetInactivePassesUseCase(
    private val getUserId: GetUserId,
    private val getUserSiteIds: GetUserSiteIds,
    private val passesRepository: ClubRepository
) : FlowQuery<FetchPassesParams, List<PassAvailability>> {

    override fun invoke(param: FetchPassesParams?): Flow<List<PassAvailability>> = flow {
        val passes = passesRepository.observeClubs(
            passesParam(getUserId(), getUserSiteIds(), includeInactive = true),
            connectionState(param)
        )
        emitAll(PassMappingFlow(passes))
    }
}

private const val PASSES_PAGE_SIZE = 100

private fun passesParam(userId: Long, siteIds: IntArray, includeInactive: Boolean) = FindSubscribersParam(
    siteId = userId,
    subscriberIds = siteIds,
    page = 1,
    includeInactive = includeInactive,
    count = PASSES_PAGE_SIZE,
    sortOrder = listOf(PaymentField.EXPIRATION_DATE to !includeInactive)
)

/** A refresh loads the passes from the backend anew; otherwise the cache answers, loading them when it has none. */
private fun connectionState(param: FetchPassesParams?): ConnectionState? =
    if (param?.forceRefresh == true) ConnectionState.LoadingState else null
