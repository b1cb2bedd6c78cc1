package com.weldaza.fma.feature.staff.domain.interactor.request

/** The staff member [id] of the site [token]. */
data class GetStaffRequest(val id: Long, val token: String)
