/*
 * Asks the user gateway to send a verification email for the given address, tagged with the
 * selected location's site id; a null parameter or a null gateway reply both end in an
 * IllegalStateException.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.data.remote.request.VerificationParams
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.UrlResolver
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.login.param.VerificationEmailParams

class RequestVerificationEmailSent(
        private val userGatewayRepository: UrlResolver,
        private val getSelectedLocation: GetSelectedLocation
) : SuspendUseCase<VerificationEmailParams, Unit> {

    override suspend fun invoke(param: VerificationEmailParams?) {
        param?.let {
            val location = getSelectedLocation.findSelected()
            // A null result from the gateway counts as failure and throws instead of being
            // ignored.
            userGatewayRepository.requestVerificationEmail(VerificationParams(email = param.email, subscriberId = location.siteId))
                    ?: error("Missing arguments")
        } ?: error("Missing arguments")
    }

}
