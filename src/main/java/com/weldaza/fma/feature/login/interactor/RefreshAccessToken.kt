/*
 * Wraps the session's token refresh as a suspend use case and ignores its Unit parameter.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.AuthSession
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Fetches a new [AccessToken], or null when refreshing fails.
 */
class RefreshAccessToken(private val tokenRepository: AuthSession) : SuspendUseCase<Unit, AccessToken?> {

    /**
     * Every Throwable becomes null, so callers cannot tell failure causes apart.
     */
    override suspend fun invoke(param: Unit?): AccessToken? = try {
        tokenRepository.refreshToken()
    } catch (e: Throwable) {
        null
    }
}
