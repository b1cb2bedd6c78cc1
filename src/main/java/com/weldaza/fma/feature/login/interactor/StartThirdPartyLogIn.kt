/*
 * Runs a third-party OpenID sign-in as a flow of states. After a connectivity check it gets an
 * authorization code and emits CodeReceived. It then exchanges the code for a token, stores the
 * token, loads legacy user info, and emits Authenticated. When offline, the flow holds a single
 * ErrorState. An AuthException becomes Cancelled or ErrorState.
 */
package com.weldaza.fma.feature.login.interactor

import androidx.activity.result.ActivityResultRegistry
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import com.weldaza.fma.domainmapping.toDomain
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import com.weldaza.fma.feature.login.domain.ThirdPartyAuthState
import com.weldaza.fma.feature.login.param.ThirdPartyAuthParams
import com.weldaza.fma.feature.login.validation.AuthException
import com.galrelor.connect.utils.OpenIdProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import net.openid.appauth.TokenResponse
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore

class StartThirdPartyLogIn(
    private val getThirdPartyAuthCode: GetThirdPartyAuthCode,
    private val getAuthTokenForAuthCode: GetAuthTokenForAuthCode,
    private val tokenStorage: ReadWriteStore,
    private val storeLegacyInfo: StoreLegacyInfo,
    private val networkMonitor: ConnectivityChecker,
) : FlowQuery<ThirdPartyAuthParams, ThirdPartyAuthState> {

    companion object Factory {
        /**
         * Only packs the provider and the registry into ThirdPartyAuthParams. Nothing is started
         * here.
         */
        fun create(
            openIdProvider: OpenIdProvider,
            activityResultRegistry: ActivityResultRegistry,
        ) = ThirdPartyAuthParams(
            userProvider = openIdProvider,
            activityResultRegistry = activityResultRegistry,
        )
    }

    override fun invoke(params: ThirdPartyAuthParams?): Flow<ThirdPartyAuthState> =
        params?.let {
            // Connectivity is checked when invoke is called, not when the returned flow is
            // collected.
            if (networkMonitor.isConnected()) {
                startAuthFlow(it)
            } else {
                flowOf(ThirdPartyAuthState.ErrorState(NetworkUnavailableException()))
            }
        } ?: error("LaunchThirdPartyAuthParam must not be null")

    /**
     * A cold flow: each collection runs the whole code-then-token sequence again from the start.
     */
    private fun startAuthFlow(param: ThirdPartyAuthParams): Flow<ThirdPartyAuthState> = flow {
        try {
            val authResponse = getThirdPartyAuthCode(param)
            emit(ThirdPartyAuthState.CodeReceived)

            val tokenResponse = getAuthTokenForAuthCode(authResponse)
            saveAuthToken(tokenResponse)
            emit(ThirdPartyAuthState.Authenticated)
        } catch (e: AuthException) {
            // Matches the user-cancelled constant by equality. Any other cause is wrapped as
            // ErrorState.
            if (e.cause == net.openid.appauth.AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                emit(ThirdPartyAuthState.Cancelled)
            } else {
                emit(ThirdPartyAuthState.ErrorState(e))
            }
        }
    }

    private suspend fun saveAuthToken(tokenResponse: TokenResponse) {
        // The token is stored before the legacy info is loaded. If storeLegacyInfo throws, the
        // token stays stored and Authenticated is not emitted.
        tokenStorage.set(tokenResponse.toDomain())
        storeLegacyInfo()
    }
}
