/*
 * Gives the selected location's subscriber id: findSubscriberId returns the siteId of
 * GetSelectedLocation's match, while invoke wraps its location Flow in SubscriberIdFlow.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.model2.FlowQuery
import kotlinx.coroutines.flow.Flow

class GetSelectedLocationSubscriberId(
    private val getSelectedLocation: GetSelectedLocation
) : FlowQuery<Unit, Long> {

    override fun invoke(params: Unit?): Flow<Long> {
        return SubscriberIdFlow(getSelectedLocation())
    }

    suspend fun findSubscriberId(): Long {
        return getSelectedLocation.findSelected().siteId
    }
}
