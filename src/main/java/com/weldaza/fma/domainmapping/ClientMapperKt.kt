/*
 * Builds a DateRange request from the purchase history parameter, copying its dates and leaving
 * location and staff unset as null.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.data.remote.request.DateRange
import com.weldaza.fma.f.c.params.FindPurchaseHistoryParam

fun FindPurchaseHistoryParam.toRemote() = DateRange(
        siteId = this.userId,
        startDate = this.fromDate,
        endDate = this.toDate,
        locationId = null,
        staffId = null
)
