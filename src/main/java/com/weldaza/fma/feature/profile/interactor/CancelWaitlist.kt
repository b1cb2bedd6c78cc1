package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.model.CancelWaitlistParam
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.remote.client.ClassBookingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CancelWaitlist(
    private val classService: ClassBookingService
) : FlowQuery<CancelWaitlistParam, Boolean> {

    override fun invoke(param: CancelWaitlistParam?): Flow<Boolean> {
        if (param == null) throw IllegalArgumentException()
        return flow {
            val response: Boolean =
                classService.verifyAccessCode(param.classId, param.accessCode)
            emit(response)
        }
    }
}
