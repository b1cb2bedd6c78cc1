/*
 * Answers whether billing information is missing by suspending the caller until a Volley
 * BillingInfoRequest finishes. hasPendingSync wraps the request in suspendCoroutine and gives the
 * same continuation to two listener classes. The success listener resumes with true when any
 * client alert has the MISSING_BILLING_INFO type. The error listener resumes by throwing the
 * VolleyError to the suspended caller.
 */
package com.weldaza.fma.repository

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.data.remote.visits.StatusCheck
import com.weldaza.fma.model.ClientAlert
import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse
import com.weldaza.fma.network.requests.site.BillingInfoRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BillingInfoRequiredRepositoryImpl : StatusCheck {

    override suspend fun hasPendingSync(): Boolean {
        return suspendCoroutine {
            BillingInfoRequest(ErrorListener(it), ResponseListener(it)).enqueue()
        }
    }

    private class ErrorListener(
        private val continuation: Continuation<Boolean>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWithException(error)
        }
    }

    private class ResponseListener(
        private val continuation: Continuation<Boolean>
    ) : Response.Listener<GetStudioBillingInfoRequiredResponse> {
        override fun onResponse(response: GetStudioBillingInfoRequiredResponse) {
            // An empty alert list, or one with no matching type, resumes with false.
            continuation.resume(
                response.clientAlerts.any { it.type == ClientAlert.ClientAlertType.MISSING_BILLING_INFO }
            )
        }
    }
}
