/*
 * Deletes all cached payment methods as a suspend use case, running the DAO call on the I/O
 * dispatcher supplied by DispatcherProvider.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.model2.SuspendUseCase
import kotlinx.coroutines.withContext

class PurgePaymentMethods(
    private val cachedPaymentMethodService: PaymentMethodDao,
    private val dispatchers: DispatcherProvider,
) : SuspendUseCase<Unit, Unit> {

    /**
     * The input is unused and may be null; withContext suspends until the deletion finishes and
     * rethrows any DAO exception to the caller.
     */
    override suspend fun invoke(input: Unit?): Unit = withContext(dispatchers.ioDispatcher) {
        cachedPaymentMethodService.deleteAllPaymentMethods()
    }
}
