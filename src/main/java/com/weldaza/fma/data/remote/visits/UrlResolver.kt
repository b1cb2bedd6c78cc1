package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.data.remote.request.VerificationParams

/**
 * Resolves verification parameters into URLs.
 */
interface UrlResolver {
    suspend fun resolveUrl(params: VerificationParams): String?
}
