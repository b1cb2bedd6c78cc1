/*
 * Provides auth headers made only from the endpoint's v3 API key. getToken and getTokenType always
 * return empty strings.
 */
package com.weldaza.fma.passes.api

import com.galrelor.connect.utils.Endpoint
import network.auth.AuthHeaderProvider

/**
 * Authenticates with the v3 API key header only.
 */
class ApiKeyRequest(
    private val endpoint: Endpoint
) : AuthHeaderProvider() {

    override fun getHeaders(): Map<String, String> {
        return mapOf("Api-Key" to endpoint.v3ApiKey)
    }

    override fun getToken(): String {
        return ""
    }

    override fun getTokenType(): String {
        return ""
    }
}
