package com.weldaza.fma.repository

import com.weldaza.fma.appointment.remote.UserApi2
import com.weldaza.fma.data.remote.request.VerificationParams
import com.weldaza.fma.data.remote.visits.UrlResolver

/** Asks the user gateway to send an account's verification e-mail again; answers what the gateway says. */
class UserGatewayRepositoryImpl(private val userGatewayService: UserApi2) : UrlResolver {
    /**
     * Returns the gateway's answer as it is, null included.
     */
    override suspend fun requestVerificationEmail(params: VerificationParams): String? = userGatewayService.requestVerification(params)
}
