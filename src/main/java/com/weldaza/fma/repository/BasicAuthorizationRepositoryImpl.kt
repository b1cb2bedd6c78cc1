/*
 * Supplies access tokens by connection state, either from storage or from the auth service, which
 * then stores the result. Scope and header are re-read from config on each use.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.remote.client.AuthTokenService
import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.weldaza.fma.data.remote.visits.AccessTokenProvider
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.error.TokenRenewalException
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import authclient.okhttp.data.remote.mapper.toDomain
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore

class BasicAuthorizationRepositoryImpl(
        private val tokenStorage: ReadWriteStore,
        private val identityAuthService: AuthTokenService,
        private val environmentManager: ConnectConfigProvider
): AccessTokenProvider {

    private val authScope : String
        get() = environmentManager.config.authScope

    private val baseHeader : String
        get() = environmentManager.config.baseHeader

    override suspend fun retrieveToken(connectionState: ConnectionState?):  AccessToken {
        return when(connectionState) {
            // An empty state requires a stored token and throws rather than fetching one.
            ConnectionState.EmptyState -> {
                tokenStorage.get() ?: throw IllegalStateException("No token stored")
            }
            is ConnectionState.LoadingState -> {
                // Loading and flagged states always skip storage and fetch a fresh token.
                retrieveTokenFromNetwork()
            }
            is ConnectionState.FlaggedState -> {
                retrieveTokenFromNetwork()
            }
            // With no state given, the stored token is preferred and the network is used only when
            // storage returns null.
            null -> {
                tokenStorage.get() ?: retrieveTokenFromNetwork()
            }
        }
    }

    /**
     * A token is stored only after mapping succeeds, and any failure in the call, mapping or
     * storage becomes the same renewal exception.
     */
    private suspend fun retrieveTokenFromNetwork() : AccessToken = runCatching {
        identityAuthService.authenticateToken(
                baseHeader,
                "api_user",
                "user1234",
                authScope,
                "password")
    }
            .mapCatching { it.toDomain() }
            .mapCatching { tokenStorage.set(it) ; it }
            .getOrElse {
                throw TokenRenewalException(IllegalStateException("No valid token received!", it))
            }
}
