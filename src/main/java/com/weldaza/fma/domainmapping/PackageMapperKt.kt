/*
 * Builds a contracts request for the given site, location and page.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.data.remote.request.GetContractsRequest
import com.weldaza.fma.f.c.params.FindContractsParam

/**
 * The contract type is fixed to "Package" and the fourth argument is always true, so only page and
 * count vary per call.
 */
internal fun FindContractsParam.toRemote() = GetContractsRequest(
        siteId,
        locationId,
        "Package",
        true,
        page,
        count
)
