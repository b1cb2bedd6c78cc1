package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.data.remote.request.VerificationParams

/**
 * Asks the service to send a verification e-mail.
 */
interface UrlResolver {
    /**
     * The result is nullable, so callers must handle a null String.
     */
    suspend fun requestVerificationEmail(params: VerificationParams): String?
}
