/*
 * Decides which client a studio session uses, choosing between the client stored in AppPreferences
 * and a lookup through ClientLookup based on the ConnectionState given. observeStudio returns that
 * choice as a Flow, while loadStudio returns it directly. Both share getCachedClient and
 * getClientNetworkSuspend, and a successful lookup writes the client back to preferences so later
 * stored reads find it.
 */
package com.weldaza.fma.repository

import com.android.volley.VolleyError
import com.weldaza.fma.config.AppPreferences
import com.weldaza.fma.remote.client.ClientLookup
import com.weldaza.fma.core.data.remote.error.ClientErrors
import com.weldaza.fma.domainmapping.toRemote
import com.weldaza.fma.model2.ClientSelection
import com.weldaza.fma.f.c.params.FindClientParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.StudioRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class SubscriberClientRepositoryImpl(
    private val clientsService: ClientLookup,
    private val credentialsManager: AppPreferences
) : StudioRepository {

    private fun getClientNetwork(params: FindClientParam): Flow<ClientSelection> = flow {
        emit(getClientNetworkSuspend(params))
    }

    override fun observeStudio(
        params: FindClientParam,
        state: ConnectionState?
    ): Flow<ClientSelection> {
        return when (state) {
            // EmptyState never calls the network; if no client is stored, it emits NewClient.
            ConnectionState.EmptyState -> flow {
                emit(getCachedClient() ?: ClientSelection.NewClient)
            }
            is ConnectionState.FlaggedState,
            ConnectionState.LoadingState -> getClientNetwork(params)
            else -> {
                // Unlike the EmptyState branch, the preferences read here runs when observeStudio
                // is called, not when the flow is collected; this branch also handles a null
                // state.
                credentialsManager.getClient()?.let {
                    flowOf(ClientSelection.ExistingClient(it))
                } ?: getClientNetwork(params)
            }
        }
    }

    override suspend fun loadStudio(
        params: FindClientParam,
        state: ConnectionState?
    ): ClientSelection {
        return when (state) {
            ConnectionState.EmptyState -> getCachedClient() ?: ClientSelection.NewClient
            is ConnectionState.FlaggedState,
            ConnectionState.LoadingState -> getClientNetworkSuspend(params)
            // With no state, the stored client wins and the network is used only when none is
            // stored.
            null -> getCachedClient() ?: getClientNetworkSuspend(params)
        }
    }

    private suspend fun getCachedClient(): ClientSelection.ExistingClient? {
        return credentialsManager.getClient()?.let { ClientSelection.ExistingClient(it) }
    }

    private suspend fun getClientNetworkSuspend(params: FindClientParam): ClientSelection {
        return try {
            val client = clientsService.getClient(params.toRemote())
            // Storing the client here lets later EmptyState or null-state calls skip the network.
            credentialsManager.setClient(client)
            ClientSelection.ExistingClient(client)
        } catch (e: VolleyError) {
            // A status code from 100 to 200 yields a new client instead of an error
            val code = e.networkResponse?.statusCode
            // A missing networkResponse gives a null code, so it falls through and is rethrown, as
            // a 404 is.
            if (code != null && code in 100..200) {
                ClientSelection.NewClient
            } else {
                throw ClientErrors.fromVolleyError(e)
            }
        }
    }
}
