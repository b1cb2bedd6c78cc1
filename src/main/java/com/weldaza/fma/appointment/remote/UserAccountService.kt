/*
 * Wraps three account and payment calls as suspending functions, each suspending until a listener
 * resumes the coroutine with a value or a VolleyError. The balance comes from an enqueued
 * GetClientAccountBalancesRequest. Payment methods need two chained calls: first the payment
 * configuration is fetched, then billing info is loaded and applied to it before the methods are
 * returned. Errors are rethrown unchanged rather than mapped.
 */
package com.weldaza.fma.appointment.remote

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.remote.client.PaymentDataSource
import com.weldaza.fma.model.GetClientAccountBalancesResponse
import com.weldaza.fma.server.api.request.GetClientAccountBalancesRequest
import com.galrelor.android.api.sales.model.payments.BillingInfoItem
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.connect.utils.PaymentConfigurationUtils
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.api.service.UserService

internal class UserAccountService(
    private val userService: UserService
) : PaymentDataSource {

    override suspend fun checkPaymentEligible(visitId: Long): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            userService.cancelVisit(
                visitId,
                VoidSuccessListener(cancellableContinuation),
                VoidErrorListener(cancellableContinuation)
            )
        }
    }

    override suspend fun getBalance(): BigDecimal {
        // As with purchases, the error listener is passed before the success listener.
        return suspendCancellableCoroutine { cancellableContinuation ->
            GetClientAccountBalancesRequest(
                AccountBalanceErrorListener(cancellableContinuation),
                AccountBalanceListener(cancellableContinuation)
            ).enqueue()
        }
    }

    override suspend fun getPaymentMethods(siteId: Int): List<PaymentMethod> {
        return suspendCancellableCoroutine { cancellableContinuation ->
            PaymentConfigurationUtils.getPaymentConfiguration(
                siteId,
                PaymentMethodsListener(cancellableContinuation, this, siteId),
                PaymentMethodsErrorListener(cancellableContinuation)
            )
        }
    }

    private class VoidSuccessListener(
        private val continuation: Continuation<Boolean>
    ) : Response.Listener<Void> {
        /**
         * Any successful response resumes with true, and the Void body, which may be null, is
         * ignored.
         */
        override fun onResponse(response: Void?) = continuation.resume(true)
    }

    private class VoidErrorListener(
        private val continuation: Continuation<Boolean>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) = continuation.resumeWithException(error)
    }


    private class AccountBalanceListener(
        private val continuation: Continuation<BigDecimal>
    ) : Response.Listener<GetClientAccountBalancesResponse> {
        override fun onResponse(response: GetClientAccountBalancesResponse?) {
            // A missing response, client or balance counts as zero. Double.toBigDecimal goes
            // through the decimal string, so a balance of 12.5 becomes exactly 12.5, and a null
            // client gives 0.0.
            val accountBalance = response?.client?.accountBalance ?: 0.0
            continuation.resume(accountBalance.toBigDecimal())
        }
    }

    private class AccountBalanceErrorListener(
        private val continuation: Continuation<BigDecimal>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWithException(error)
        }
    }

    private class PaymentMethodsListener(
        private val continuation: Continuation<List<PaymentMethod>>,
        private val userAccountService: UserAccountService,
        siteId: Int
    ) : Response.Listener<PaymentConfiguration> {
        override fun onResponse(response: PaymentConfiguration) {
            // The configuration response is held in this closure until billing info arrives. The
            // outer coroutine therefore stays suspended across both requests and is resumed by
            // only one of the inner listeners.
            userAccountService.userService.getBillingInfo(
                object : Response.Listener<Array<BillingInfoItem>> {
                    override fun onResponse(billingInfoItems: Array<BillingInfoItem>) {
                        // Billing item ids are assigned to the configuration before its
                        // paymentMethods list is read and returned from that same object.
                        response.assignBillingInfoItemIds(billingInfoItems)
                        continuation.resume(response.paymentMethods)
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        // A failure in the billing-info call fails the whole getPaymentMethods
                        // call, even though the configuration itself loaded.
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
    }

    private class PaymentMethodsErrorListener(
        private val continuation: Continuation<List<PaymentMethod>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // This listener covers only the configuration request; failures in the billing-info
            // call are handled by the inline listener above.
            continuation.resumeWithException(error)
        }
    }
}
