/*
 * Turns the appointment service's callback-style cancelAppointment request into the suspending
 * credential check. The caller stays suspended until one of two listeners resumes the
 * continuation: a success response yields true, and any Volley error is rethrown to the caller.
 */
package com.weldaza.fma.appointment.remote

import app.api.service.AppointmentService
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.remote.client.CredentialValidator
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AppointmentBooker(private val appointmentService: AppointmentService) : CredentialValidator {
    // Bridges the callback-based Volley request into a suspending call.
    override suspend fun validateCredentials(id: Long, credential: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            appointmentService.cancelAppointment(
                id,
                credential,
                SuccessListener(continuation),
                FailureListener(continuation)
            )
        }

    private class SuccessListener(private val continuation: CancellableContinuation<Boolean>) :
        Response.Listener<Void> {
        /**
         * Resumes with true whatever the response holds; with a Void listener the value is always
         * null.
         */
        override fun onResponse(v: Void?) {
            continuation.resume(true)
        }
    }

    private class FailureListener(private val continuation: CancellableContinuation<Boolean>) :
        Response.ErrorListener {
        /**
         * The VolleyError surfaces as an exception from validateCredentials, so the check never
         * returns false.
         */
        override fun onErrorResponse(e: VolleyError) {
            continuation.resumeWithException(e)
        }
    }
}
