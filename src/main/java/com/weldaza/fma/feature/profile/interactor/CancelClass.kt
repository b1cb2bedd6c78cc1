package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.model.CancelClassParam
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.remote.client.ClassBookingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CancelClass(
    private val classService: ClassBookingService
) : FlowQuery<CancelClassParam, Boolean> {

    override fun invoke(param: CancelClassParam?): Flow<Boolean> {
        if (param == null) {
            throw IllegalArgumentException()
        }
        return flow {
            emit(classService.verifyPromoCode(param.classId, param.clientId))
        }
    }
}
