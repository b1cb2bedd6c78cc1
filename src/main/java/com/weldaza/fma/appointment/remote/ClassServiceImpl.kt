/*
 * Turns callback-style ClassService calls into suspend functions for ClassBookingService. Each
 * method wraps one call in a suspended continuation. It resumes with the success value, or with
 * the callback's exception on failure. addClientToClass and addClientToWaitlist first look up the
 * selected location's subscriber ID before they suspend. Only verifyPromoCode maps Volley errors
 * into NetworkUnavailableException, ErrorResponseFailure or HttpFailure, using the Gson instance;
 * the other methods pass errors through unchanged.
 */
package com.weldaza.fma.appointment.remote

import app.api.service.ClassService
import lib.network.auth.oauth.okhttp.token.refresh.result.HttpFailure
import com.android.volley.NoConnectionError
import com.weldaza.fma.remote.client.ClassBookingService
import com.weldaza.fma.core.data.remote.exception.ErrorResponseFailure
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.core.data.remote.model.ResponseError
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import com.google.gson.Gson
import com.galrelor.domain.ClassPaymentStatus
import com.galrelor.domain.FavoriteClass
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import java.nio.charset.StandardCharsets

class ClassServiceImpl(
    private val classService: ClassService,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val gson: Gson
) : ClassBookingService {

    override suspend fun verifyAccessCode(classId: Long, accessCode: String): Boolean {
        // The suspension is cancellable, so a cancelled caller stops waiting. It resolves to true
        // on success and never to false, so a rejection reaches the caller only as a thrown error.
        return suspendCancellableCoroutine { continuation ->
            classService.cancelClassBookingById(classId, accessCode,
                {
                    continuation.resume(true)
                },
                {
                    continuation.resumeWithException(it)
                }
            )
        }
    }

    override suspend fun getClassPaymentStatus(classId: Long, clientId: Long): ClassPaymentStatus {
        // Uses non-cancellable suspendCoroutine, so cancelling the caller does not end the wait.
        // The client ID is sent as a String and the class ID as an Int.
        return suspendCoroutine { continuation ->
            classService.getClassPaymentStatus(clientId.toString(), classId.toInt(), {
                continuation.resume(it)
            }, {
                continuation.resumeWithException(it)
            })
        }

    }

    override suspend fun addClientToClass(classId: Long) {
        // The ID is resolved before suspending, so any failure in the lookup is thrown before the
        // request is sent.
        val subscriberId = getSelectedLocationSubscriberId.findSubscriberId()
        return suspendCancellableCoroutine { continuation ->
            classService.addClientToClass(subscriberId.toString(), classId,
                {
                    continuation.resume(Unit)
                },
                {
                    continuation.resumeWithException(it)
                }
            )
        }
    }

    override suspend fun verifyPromoCode(classId: Long, promoCode: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            classService.cancelClassBooking(promoCode, classId,
                {
                    continuation.resume(true)
                },
                { error ->
                    // 4xx responses with a JSON body are parsed into a ResponseError
                    val e: Exception = if (error is NoConnectionError) {
                        NetworkUnavailableException(cause = error)
                    } else {
                        val networkResponse = error.networkResponse
                        if (networkResponse != null) {
                            val message = networkResponse.data?.toString(StandardCharsets.UTF_8)
                            val statusCode = networkResponse.statusCode
                            val mimeType =
                                networkResponse.headers?.get("Content-Type") ?: "text/plain"
                            // Example: status 422 with application/json and a parsable body yields
                            // ErrorResponseFailure. Status 500, or a 404 with text/html, yields
                            // HttpFailure carrying the raw body.
                            if (message != null
                                && statusCode in 400..499
                                && mimeType.contains("json")
                            ) {
                                val responseError = gson.fromJson(message, ResponseError::class.java)
                                // Gson returns null for an empty body, so that case falls back to
                                // HttpFailure with the raw message.
                                if (responseError != null) {
                                    ErrorResponseFailure(responseError, error)
                                } else {
                                    HttpFailure(statusCode, mimeType, message)
                                }
                            } else {
                                HttpFailure(statusCode, mimeType, message ?: "")
                            }
                        } else {
                            // An error that carries no response is reported with status 0 and an
                            // empty mime type.
                            HttpFailure(0, "", error.message ?: "")
                        }
                    }
                    continuation.resumeWithException(e)
                }
            )
        }
    }

    override suspend fun addClientToWaitlist(classId: Long) {
        // Uses the same subscriber lookup as addClientToClass, but sends the request through
        // addClientToClassDirect.
        val subscriberId = getSelectedLocationSubscriberId.findSubscriberId()
        return suspendCancellableCoroutine { continuation ->
            classService.addClientToClassDirect(subscriberId.toString(), classId,
                {
                    continuation.resume(Unit)
                },
                {
                    continuation.resumeWithException(it)
                }
            )
        }
    }

    override suspend fun getClassType(classId: Long, clientId: Long): FavoriteClass {
        return suspendCoroutine { continuation ->
            classService.getFavoriteClasses(clientId.toString(), classId.toInt(),
                {
                    // Only the first favorite class is returned. An empty list makes first() throw
                    // NoSuchElementException before resume is called.
                    continuation.resume(it.first())
                },
                {
                    continuation.resumeWithException(it)
                }
            )
        }
    }
}
