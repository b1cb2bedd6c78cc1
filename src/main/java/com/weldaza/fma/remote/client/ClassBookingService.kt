package com.weldaza.fma.remote.client

import com.galrelor.domain.ClassPaymentStatus
import com.galrelor.domain.ClassTypeObject

interface ClassBookingService {
    suspend fun verifyAccessCode(clientId: Long, accessCode: String): Boolean
    suspend fun getClassPaymentStatus(clientId: Long, classId: Long): ClassPaymentStatus
    suspend fun cancelReservation(reservationId: Long)
    suspend fun verifyPromoCode(clientId: Long, promoCode: String): Boolean
    suspend fun clearClientSession(clientId: Long)
    suspend fun getClassType(clientId: Long, classId: Long): ClassTypeObject?
}
