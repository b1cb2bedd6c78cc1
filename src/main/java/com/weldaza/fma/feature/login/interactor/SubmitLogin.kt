/*
 * Passes login credentials to the AuthSession to be saved. Null params throw
 * IllegalArgumentException instead of doing nothing.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.f.c.params.AuthCredentialsParam
import com.weldaza.fma.data.remote.visits.AuthSession

class SubmitLogin(
    private val passwordAuthorizationRepository: AuthSession,
) : SuspendUseCase<AuthCredentialsParam?, Unit> {
    override suspend fun invoke(params: AuthCredentialsParam?) {
        params?.run {
            passwordAuthorizationRepository.saveCredentials(this)
        } ?: throw IllegalArgumentException("Missing login params")

    }
}
