/*
 * Deletes all cached payment methods on the IO dispatcher, ignoring the input.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.asyncsupport.DispatcherProvider
import com.weldaza.fma.model2.SuspendUseCase
import kotlinx.coroutines.withContext

class ClearLocationData(
    private val paymentMethodDao: PaymentMethodDao,
    private val dispatchers: DispatcherProvider
) : SuspendUseCase<Unit, Unit> {

    override suspend operator fun invoke(input: Unit?) {
        // Suspends the caller until the delete finishes, keeping the database work off the calling
        // dispatcher.
        withContext(dispatchers.ioDispatcher) {
            paymentMethodDao.deleteAllPaymentMethods()
        }
    }
}
