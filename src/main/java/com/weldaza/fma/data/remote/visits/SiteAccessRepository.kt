/*
 * Declares site access operations: a suspend call deletes a payment method by id for an Int site,
 * and a Flow observes payment methods for a param.
 */
package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.FindPaymentMethodsParam
import com.weldaza.fma.model2.PaymentMethod2
import kotlinx.coroutines.flow.Flow

/**
 * Site access repository.
 */
interface SiteAccessRepository {
    /**
     * Reports the delete outcome as a Boolean.
     */
    suspend fun deletePaymentMethod(
        paymentMethodId: String,
        siteId: Int
    ): Boolean

    /**
     * Observes payment methods for the provided site/context.
     */
    fun observePaymentMethods(
        param: FindPaymentMethodsParam,
        connectionState: ConnectionState?
    ): Flow<List<PaymentMethod2>>
}
