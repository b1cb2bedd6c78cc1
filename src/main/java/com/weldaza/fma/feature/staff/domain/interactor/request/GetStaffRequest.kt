package com.weldaza.fma.feature.staff.domain.interactor.request

/** The staff member [id] of the site [siteId]. */
data class GetStaffRequest(val id: Long, val siteId: String)
