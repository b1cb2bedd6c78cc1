/*
 * Emits, once per collection, the Boolean that verifyPromoCode returns for the param's classId and
 * siteId.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.feature.profile.domain.params.CancelClassParams
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.remote.client.ClassBookingService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CancelClass(
    private val classService: ClassBookingService
) : FlowQuery<CancelClassParams, Boolean> {

    override fun invoke(param: CancelClassParams?): Flow<Boolean> {
        // Rejects a null param eagerly, as an exception thrown from invoke rather than as a Flow
        // error.
        if (param == null) {
            throw IllegalArgumentException()
        }
        return flow {
            emit(classService.verifyPromoCode(param.classId, param.siteId))
        }
    }
}
