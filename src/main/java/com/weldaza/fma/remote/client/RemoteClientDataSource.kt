/*
 * Wraps callback-style calls on AuthSession as suspending functions for ClientDataSource. Each
 * method suspends with suspendCancellableCoroutine and passes the session two listeners that share
 * one continuation. The success listener maps the response into a domain type and resumes with it.
 * The error listener converts the VolleyError with toHttpError and resumes by throwing. A
 * continuation may be resumed only once, so each call relies on exactly one of its two listeners
 * firing; the listener classes hold no state beyond that continuation.
 */
package com.weldaza.fma.remote.client

import app.api.service.AuthSession
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.GetClientReferralTypesResponse
import com.weldaza.fma.model.GetRequiredClientFieldsResponse
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.domainmapping.toHttpError
import com.weldaza.fma.model2.LiabilityWaiver
import com.weldaza.fma.model2.ProfileRequiredFieldsEntity
import com.weldaza.fma.model2.ReferralTypeEntity
import com.galrelor.domain.LiabilityRelease
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RemoteClientDataSource(private val remote: AuthSession) : ClientDataSource {

    /**
     * Suspends until the session answers for clientId; the caller gets the mapped LiabilityWaiver,
     * or the converted error is thrown.
     */
    override suspend fun getClientById(clientId: Int): LiabilityWaiver = suspendCancellableCoroutine { cont ->
        remote.getLiabilityRelease(clientId, ReleaseResponseListener(cont), ReleaseErrorListener(cont))
    }

    override suspend fun getReferralTypes(clientId: Int): List<ReferralTypeEntity> = suspendCancellableCoroutine { cont ->
        remote.getReferralTypes(clientId, ReferralTypesResponseListener(cont), ReferralTypesErrorListener(cont))
    }

    override suspend fun getRequiredClientFields(clientId: Int): ProfileRequiredFieldsEntity =
        suspendCancellableCoroutine { cont ->
            remote.getRequiredClientFields(
                clientId,
                RequiredFieldsResponseListener(cont),
                RequiredFieldsErrorListener(cont)
            )
        }

    /**
     * Resumes with the domain mapping of the LiabilityRelease; if the coroutine was already
     * cancelled, kotlinx ignores the resume and the value is dropped.
     */
    private class ReleaseResponseListener(private val cont: CancellableContinuation<LiabilityWaiver>) :
        Response.Listener<LiabilityRelease> {
        override fun onResponse(response: LiabilityRelease) {
            cont.resume(response.toDomain())
        }
    }

    /**
     * Converts the Volley failure, so callers catch whatever toHttpError produces rather than a
     * VolleyError.
     */
    private class ReleaseErrorListener(private val cont: CancellableContinuation<LiabilityWaiver>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            cont.resumeWithException(error.toHttpError())
        }
    }

    private class ReferralTypesResponseListener(
        private val cont: CancellableContinuation<List<ReferralTypeEntity>>
    ) : Response.Listener<GetClientReferralTypesResponse> {
        override fun onResponse(response: GetClientReferralTypesResponse) {
            // A null list becomes empty, so a response without referral types yields an empty
            // list, while two raw items yield two ReferralTypeEntity wrappers in the same order.
            cont.resume(response.clientReferralTypes.orEmpty().map { ReferralTypeEntity(it) })
        }
    }

    private class ReferralTypesErrorListener(
        private val cont: CancellableContinuation<List<ReferralTypeEntity>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            cont.resumeWithException(error.toHttpError())
        }
    }

    private class RequiredFieldsResponseListener(
        private val cont: CancellableContinuation<ProfileRequiredFieldsEntity>
    ) : Response.Listener<GetRequiredClientFieldsResponse> {
        override fun onResponse(response: GetRequiredClientFieldsResponse) {
            cont.resume(response.toDomain())
        }
    }

    private class RequiredFieldsErrorListener(
        private val cont: CancellableContinuation<ProfileRequiredFieldsEntity>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            cont.resumeWithException(error.toHttpError())
        }
    }
}
