/*
 * Fetches sale items for a date range. It enqueues a GetPurchasesRequest and suspends until one of
 * its two listeners resumes the coroutine with the list or a VolleyError.
 */
package com.weldaza.fma.appointment.remote

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.remote.client.SaleItemDataSource
import com.weldaza.fma.data.remote.request.DateRange
import com.weldaza.fma.model.GetPurchasesResponse
import com.weldaza.fma.model.SaleItem
import com.weldaza.fma.server.api.request.GetPurchasesRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class PurchasesService : SaleItemDataSource {

    override suspend fun getSaleItems(dateRange: DateRange): List<SaleItem> {
        return suspendCancellableCoroutine<List<SaleItem>> { cancellableContinuation ->
            GetPurchasesRequest(
                dateRange.startDate,
                dateRange.endDate,
                PurchasesErrorListener(cancellableContinuation),
                PurchasesListener(cancellableContinuation)
            ).enqueue()
        }
    }

    private class PurchasesListener(
        private val continuation: Continuation<List<SaleItem>>
    ) : Response.Listener<GetPurchasesResponse> {
        override fun onResponse(response: GetPurchasesResponse) {
            // A response with no sale item list yields an empty list, so callers never receive
            // null here.
            continuation.resume(response.saleItems ?: emptyList())
        }
    }

    private class PurchasesErrorListener(
        private val continuation: Continuation<List<SaleItem>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            continuation.resumeWithException(error)
        }
    }
}
