/*
 * Fetches one staff detail by passing the request's id and site id to the session exchange, with
 * null as the third argument, and returns the result unchanged.
 */
package com.weldaza.fma.feature.staff.domain.interactor

import com.weldaza.fma.model2.Staff2
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.SessionExchange
import com.weldaza.fma.feature.staff.domain.interactor.request.GetStaffRequest

/**
 * This use case performs a request for a staff detail.
 */
class GetStaff(
    private val staffRepository: SessionExchange
) : SuspendUseCase<GetStaffRequest, Staff2> {

    override suspend fun invoke(input: GetStaffRequest?): Staff2 {
        // A null request throws IllegalArgumentException before the exchange is called.
        val request = input ?: throw IllegalArgumentException()
        return staffRepository.getStaff(request.id, request.siteId, null)
    }
}
