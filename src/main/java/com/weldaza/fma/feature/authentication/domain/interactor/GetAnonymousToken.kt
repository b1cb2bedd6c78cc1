/*
 * Returns the provider's current access token unless it expires within ten minutes. In that case
 * it asks the provider again, passing the DefaultFlaggedState connection state.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.data.remote.visits.AccessTokenProvider
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit

class GetAnonymousToken(
    private val repository: AccessTokenProvider
) : SuspendUseCase<Unit, AccessToken> {

    companion object {
        // We check if the token we have is still eligible for use about 10 mins from expiring
        private val refreshThresholdMillis =
            TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES)
    }

    override suspend operator fun invoke(params: Unit?): AccessToken {
        val token = repository.retrieveToken()
        // If the token expires 5 minutes from now, that is under the threshold and a second
        // retrieval is made; at 15 minutes, the first token is returned.
        return if (token.expirationMs() < refreshThresholdMillis + System.currentTimeMillis()) {
            repository.retrieveToken(ConnectionState.DefaultFlaggedState)
        } else {
            token
        }
    }
}
