/*
 * Turns class and site ids from the params into one call on the booking service, returned as a
 * cold Flow that emits that call's Boolean result once per collection.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.params.CancelWaitlistParams
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.remote.client.ClassBookingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CancelWaitlist(
    private val classService: ClassBookingService
) : FlowQuery<CancelWaitlistParams, Boolean> {

    override fun invoke(param: CancelWaitlistParams?): Flow<Boolean> {
        // Null params throw right away when invoke is called, before any Flow is created or
        // collected.
        if (param == null) throw IllegalArgumentException()
        return flow {
            val response: Boolean =
                classService.verifyAccessCode(param.classId, param.siteId)
            emit(response)
        }
    }
}
