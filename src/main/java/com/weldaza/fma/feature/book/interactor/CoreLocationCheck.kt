/*
 * Reports whether the injected StatusCheck still has a sync pending, as a suspend use case taking
 * no parameters.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.StatusCheck

class CoreLocationCheck(private val coreLocationRepository: StatusCheck) : SuspendUseCase<Unit, Boolean> {

    override suspend fun invoke(params: Unit?): Boolean {
        return coreLocationRepository.hasPendingSync()
    }
}
