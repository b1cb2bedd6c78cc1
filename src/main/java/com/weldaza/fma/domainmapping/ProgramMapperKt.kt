/*
 * Builds a service categories request that carries only the site id from the domain parameter.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.data.remote.request.GetServiceCategoriesRequest
import com.weldaza.fma.f.c.params.FindServiceCategoriesParam

internal fun FindServiceCategoriesParam.toRemote() =
        GetServiceCategoriesRequest(siteId)
