/*
 * Sends the edited profile state to the server as an update for the currently selected existing
 * client. It then saves the returned client in preferences and returns it. The client selection is
 * read once, then a callback-based Volley request is bridged into this suspend call. A null state
 * throws IllegalArgumentException.
 */
package com.weldaza.fma.feature.profile.interactor

import com.android.volley.Response
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.model2.ClientSelection
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.mapping.toRemoteClientParams
import com.weldaza.fma.model.AddOrUpdateClientResponse
import com.weldaza.fma.model.Client
import com.weldaza.fma.request.client.update.UpdateClientRequest
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class UpdateSubscriberData(
    private val getClientInformation: GetClientInformation,
    private val credentialsManager: AppPreferences
) : SuspendUseCase<ProfileState, Client> {
    override suspend operator fun invoke(param: ProfileState?): Client {
        if (param == null) {
            throw IllegalArgumentException()
        }
        // first() takes one snapshot of the client information. Any selection other than
        // ExistingClient throws IllegalStateException before a request is built.
        val clientSelection =
            getClientInformation().first() as? ClientSelection.ExistingClient
                ?: throw IllegalStateException("Client data was not available")

        // The coroutine stays suspended until Volley calls a listener. An error resumes it with
        // the exception, so the caller sees the failure thrown. On success the client is saved to
        // preferences before the coroutine resumes with it.
        return suspendCoroutine { continuation ->
            UpdateClientRequest(
                Client(clientSelection.client.id),
                param.toRemoteClientParams(),
                Response.ErrorListener { continuation.resumeWithException(it) },
                Response.Listener<AddOrUpdateClientResponse> { credentialsManager.setClient(it.client); continuation.resume(it.client!!) }
            ).enqueue()
        }
    }
}
