/*
 * Exposes the repository's stream of user sites as a flow. A connection state is passed only when
 * a param is given and reports that a refresh is required. A null param, or one that needs no
 * refresh, observes with a null state.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.UserSiteEntity
import com.weldaza.fma.data.remote.visits.OfferRepository
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.feature.profile.domain.model.SitesParam
import kotlinx.coroutines.flow.Flow

class GetUserSites(
    private val userSitesRepository: OfferRepository
) : FlowQuery<SitesParam?, List<UserSiteEntity>> {
    override operator fun invoke(param: SitesParam?): Flow<List<UserSiteEntity>> {
        var state: ConnectionState? = null
        if (param != null && param.isRefreshRequired()) {
            state = ConnectionState.LoadingState
        }
        return userSitesRepository.observeOffers(state)
    }
}
