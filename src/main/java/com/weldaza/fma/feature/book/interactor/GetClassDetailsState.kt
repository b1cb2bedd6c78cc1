/*
 * Builds a flow of ClassDetailsState by joining the class-details and payment-status flows for one
 * class and site. Each state holds the payment status and a BuyRequest built from the details and
 * that status.
 */
package com.weldaza.fma.feature.book.interactor

import com.weldaza.fma.model2.BookingPaymentStatus
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.f.c.mapping.BuyRequest
import com.weldaza.fma.data.remote.visits.ClassRepository
import com.weldaza.fma.feature.book.dialog.ClassDetailsState
import com.weldaza.fma.feature.book.params.GetClassDetailsStateParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class GetClassDetailsState(
    private val classRepository: ClassRepository
) : FlowQuery<GetClassDetailsStateParam, ClassDetailsState> {
    override operator fun invoke(params: GetClassDetailsStateParam?): Flow<ClassDetailsState> {
        // A null parameter throws at once, before any flow is created.
        return params?.let {
            val detailsFlow = classRepository.fetchClassDetails(it.classId, it.siteId)
            val paymentFlow = classRepository.fetchClassPaymentStatus(it.classId, it.siteId)
            // combine emits only after both flows have emitted, then again with the latest pair
            // whenever either one emits. Errors from the details flow are not caught and end the
            // stream.
            detailsFlow.combine(
                // A failed payment status lookup falls back to UNKNOWN
                paymentFlow.catch { emit(BookingPaymentStatus.UNKNOWN) },
            ) { data, status ->
                val buyRequest = BuyRequest.fromClass(data, status)
                ClassDetailsState(buyRequest, status)
            }
        } ?: throw IllegalArgumentException()
    }
}
