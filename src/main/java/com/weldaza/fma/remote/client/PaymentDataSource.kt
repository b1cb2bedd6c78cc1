package com.weldaza.fma.remote.client

import com.galrelor.android.api.sales.model.payments.PaymentMethod
import java.math.BigDecimal

interface PaymentDataSource {

    /**
     * Fetches the payment methods based on their id.
     *
     * @param clientId the [Int] id of the client to get payment methods from.
     * @return the [List] of [PaymentMethod] for that client if they have any.
     */
    suspend fun getPaymentMethods(clientId: Int): List<PaymentMethod>

    /**
     * Fetches a client's payment eligibility status based on their id.
     *
     * @param clientId the [Long] id of the client.
     * @return if the client is eligible for payment methods (`true`) or not (`false`).
     */
    suspend fun checkPaymentEligible(clientId: Long): Boolean

    /**
     * Fetches the user's account balance.
     *
     * @return the [BigDecimal] balance the user has.
     */
    suspend fun getBalance(): BigDecimal
}
