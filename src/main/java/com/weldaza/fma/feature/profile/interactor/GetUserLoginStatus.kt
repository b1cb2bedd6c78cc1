package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.data.remote.visits.AuthSession
import com.weldaza.fma.feature.profile.domain.AuthState
import kotlinx.coroutines.flow.Flow

/**
 * Reports whether the current session is authenticated.
 */
class GetUserLoginStatus(
    private val passwordAuthorizationRepository: AuthSession,
) : Transformer<Unit, AuthState> {

    /**
     * Flow of session state changes, mapped to
     * [AuthState.AUTHENTICATED]/[AuthState.UNAUTHENTICATED].
     */
    fun statusFlow(): Flow<AuthState> = LoginStatusFlow(passwordAuthorizationRepository.observeLoginState())

    override fun invoke(input: Unit?): AuthState =
        if (passwordAuthorizationRepository.isLoggedIn()) AuthState.AUTHENTICATED else AuthState.UNAUTHENTICATED

    /** True when the current state is [AuthState.AUTHENTICATED]. */
    fun isAuthenticated(): Boolean = invoke() == AuthState.AUTHENTICATED
}
