/*
 * Returns the gym ids that also appear among the user's currently buying site ids, in the order
 * getGymIds gives them. Only the first value emitted by the getUserSites flow is used.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.profile.domain.model.SiteSelection
import com.weldaza.fma.feature.profile.domain.model.SitesParam
import kotlinx.coroutines.flow.first

/**
 * Get client site ids only currently buying
 */
class GetUserSiteIds(
    private val getGymIds: GetGymIds,
    private val getUserSites: GetUserSites
) : SuspendUseCase<SiteSelection?, IntArray> {

    override suspend fun invoke(param: SiteSelection?): IntArray {
        // A null selection is treated as isAllSites = false.
        val defaultParam = SitesParam(
            isAllSites = param?.isAllSites ?: false
        )
        val currentlyBuying = getUserSites(defaultParam).first()
        val currentlyBuyingIds = currentlyBuying.map {
            it.siteId
        }
        val gymIds = getGymIds()
        // With gym ids [3, 5, 7] and buying ids [5, 7, 9], the result is [5, 7].
        val siteIds = gymIds.filter { gymId ->
            gymId in currentlyBuyingIds
        }
        return siteIds.toIntArray()
    }

}
