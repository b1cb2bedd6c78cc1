/*
 * Checks whether an account exists for an email by calling the anonymous user service. A
 * successful call means the user exists, and a 404 means a new user. Any other HTTP error is
 * rethrown wrapped in ApiRequestException.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.weldaza.fma.common.data.remote.error.ApiRequestException
import com.weldaza.fma.appointment.remote.UserApi
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.authentication.domain.AccountCheckResult
import com.weldaza.fma.feature.authentication.domain.interactor.params.EmailParams
import retrofit2.HttpException

class DoesUserExists(private val anonymousUserService: UserApi) :
    SuspendUseCase<EmailParams, AccountCheckResult> {

    override suspend fun invoke(params: EmailParams?): AccountCheckResult {
        if (params == null) {
            // A null params object fails immediately, before any network call.
            throw IllegalArgumentException("Missing email parameter")
        }
        return try {
            // Only whether this call throws matters, and its return value is discarded.
            anonymousUserService.addUser(params.email)
            AccountCheckResult.ExistingUser
        } catch (e: HttpException) {
            // A 404 means no account is registered for this email
            if (e.code() == 404) {
                AccountCheckResult.NewUser
            } else {
                throw ApiRequestException(cause = e)
            }
        }
    }
}
