/*
 * Bridges a callback-based client load into a suspend call: invoke starts loadClientFlow with a
 * listener that resumes the suspended coroutine with the loaded client, with null for an anonymous
 * user, or with the reported exception.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.feature.navigation.account.AccountValidationListener
import com.weldaza.fma.feature.navigation.params.GetSubscriberClientParam
import com.weldaza.fma.model.Client
import com.weldaza.fma.booking.ClientLoginTask as ClientViewDomain
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Service for loading the client; yields null for an anonymous user
 * @property clientViewDomain An existing client API
 */
class GetClient(private val clientViewDomain: ClientViewDomain) :
    SuspendUseCase<GetSubscriberClientParam, Client?> {

    override suspend operator fun invoke(param: GetSubscriberClientParam?): Client? {
        // A null param is rejected before any load starts, since requestCCInfo is read from it.
        if (param == null) {
            throw IllegalArgumentException()
        }
        // Suspends until the listener resumes it; a second resume of the same continuation throws
        // IllegalStateException, so only one finish callback may fire per call.
        return suspendCoroutine { cont ->
            clientViewDomain.loadClientFlow(
                param.requestCCInfo,
                ValidationCallback(cont)
            )
        }
    }

    private class ValidationCallback(
        private val continuation: Continuation<Client?>
    ) : AccountValidationListener {
        override fun validationWillStart() = Unit

        override fun validationSubscriberFinished(client: Client?, ex: Exception?) {
            if (ex != null) {
                continuation.resumeWithException(ex)
            } else {
                continuation.resume(client)
            }
        }

        override fun validationAnonymous() {
            continuation.resume(null)
        }
    }
}
