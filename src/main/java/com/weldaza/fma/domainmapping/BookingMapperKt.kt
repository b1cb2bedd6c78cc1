/*
 * Builds the remote subscriptions request from the domain subscriber search parameter. The second
 * argument is the inverse of includeInactive, so includeInactive = true sends false.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.data.remote.request.GetSubscriptionsRequest
import com.weldaza.fma.f.c.params.FindSubscribersParam

fun FindSubscribersParam.toRemote() = GetSubscriptionsRequest(
        siteId,
        !includeInactive,
        subscriberIds
)
