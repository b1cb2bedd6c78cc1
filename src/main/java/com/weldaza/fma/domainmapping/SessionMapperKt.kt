/*
 * Builds a gender options request from the site id and the two include flags, passed through
 * unchanged.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.data.remote.request.GetGenderOptionsRequest
import com.weldaza.fma.f.c.params.FindGenderOptionsParam

fun FindGenderOptionsParam.toRemote() = GetGenderOptionsRequest(
        siteId,
        includeInactive,
        includeSystem
)
