/*
 * Turns the callback-based GetClientRequest into a suspend lookup that returns the fetched Client
 * or throws the request's error.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.remote.client.ClientLookup
import com.weldaza.fma.data.remote.request.GetClientsParams
import com.weldaza.fma.model.Client
import com.weldaza.fma.network.requests.site.GetClientRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ClientServiceImpl : ClientLookup {

    override suspend fun getClient(params: GetClientsParams): Client {
        return suspendCoroutine { continuation ->
            GetClientRequest(
                {
                    continuation.resumeWithException(it)
                },
                {
                    // The !! throws NullPointerException when the response has no client, before
                    // the continuation resumes. This wait is also not cancellable.
                    continuation.resume(it.client!!)
                },
                params.fetchCreditCard,
                params.sendAddUser
            ).enqueue()
        }
    }
}
