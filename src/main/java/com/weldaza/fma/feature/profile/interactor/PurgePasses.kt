/*
 * Clears every cached pass in one suspend call, moving the deletion onto the I/O dispatcher so
 * that the caller's thread does not run the DAO call.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.core.data.cache.PassDao
import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.model2.SuspendUseCase
import kotlinx.coroutines.withContext

class PurgePasses(
    private val cachedPassesRepository: PassDao,
    private val dispatchers: DispatcherProvider,
) : SuspendUseCase<Unit, Unit> {

    /**
     * The input is ignored, so null and Unit behave the same, and the call returns once
     * deleteAllPasses completes.
     */
    override suspend operator fun invoke(input: Unit?): Unit = withContext(dispatchers.ioDispatcher) {
        cachedPassesRepository.deleteAllPasses()
    }
}
