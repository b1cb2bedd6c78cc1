/*
 * Runs one login attempt as a flow: it validates the credentials, then looks up the subscriber id
 * of the selected location and submits the credentials with it. The validation stream, wrapped by
 * ValidationFlowMapper, is concatenated ahead of the login stream.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.f.c.params.AuthCredentialsParam
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.login.domain.interactor.model.LoginResult
import com.weldaza.fma.feature.login.param.LoginCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class SubmitLoginInteractor(
    private val validateCredentials: LoginValidator,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val submitLogin: SubmitLogin
) : FlowQuery<LoginCredentials, LoginResult> {

    override fun invoke(param: LoginCredentials?): Flow<LoginResult> {
        // A null param throws right away, before any flow is returned.
        return param?.let { loginFlow(it) } ?: throw IllegalArgumentException()
    }

    private fun loginFlow(credentials: LoginCredentials): Flow<LoginResult> {
        // validateCredentials runs here, when invoke is called, not when the flow is collected.
        val validation = flowOf(validateCredentials(credentials))
        // Cold flow, so the subscriber lookup and the submission happen only on collection, and
        // again on each new collection.
        val login = flow {
            val subscriberId = getSelectedLocationSubscriberId.findSubscriberId()
            submitLogin(createAuthCredentials(credentials, subscriberId))
            // Reached only if submitLogin returns without throwing.
            emit(LoginResult.AUTHORIZATION_SUCCESS)
        }

        // Validation is collected first; the login stream only starts if validation did not throw
        return flowOf(ValidationFlowMapper(validation), login).flattenConcat()
    }

    private fun createAuthCredentials(
        credentials: LoginCredentials,
        subscriberId: Long
    ) = AuthCredentialsParam(credentials.username, credentials.password, subscriberId)
}
