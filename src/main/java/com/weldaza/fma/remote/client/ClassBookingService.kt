/*
 * Declares the class-booking calls for a client: checking access and promo codes, reading payment
 * status and class type, and adding the client to a class or its waitlist.
 */
package com.weldaza.fma.remote.client

import com.galrelor.domain.ClassPaymentStatus
import com.galrelor.domain.FavoriteClass

interface ClassBookingService {
    suspend fun verifyAccessCode(clientId: Long, accessCode: String): Boolean
    suspend fun getClassPaymentStatus(clientId: Long, classId: Long): ClassPaymentStatus
    suspend fun addClientToClass(classId: Long)
    suspend fun verifyPromoCode(clientId: Long, promoCode: String): Boolean
    suspend fun addClientToWaitlist(classId: Long)
    suspend fun getClassType(clientId: Long, classId: Long): FavoriteClass
}
