/*
 * Decodes a basic-auth credential string once, at construction, into a client id and secret, and
 * returns that same ClientCredentials on every invoke, whatever the input.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.model2.Transformer
import com.weldaza.fma.feature.login.domain.ClientCredentials

class GetAuthClientCredentials(
    encodedBasicAuthCreds: String,
    decoder: (encodedBasicAuthCreds: String) -> ByteArray,
) : Transformer<Unit, ClientCredentials> {

    private val credentials: ClientCredentials = decodeCredentials(encodedBasicAuthCreds, decoder)

    // Decoded credentials have the form "clientId:clientSecret"
    private fun decodeCredentials(
        encodedBasicAuthCreds: String,
        decoder: (encodedBasicAuthCreds: String) -> ByteArray,
    ): ClientCredentials {
        val decoded = decoder(encodedBasicAuthCreds)
        val separated = String(decoded).split(":")
        // Only the first two colon-separated parts are used, so "id:a:b" gives secret "a"; a
        // decoded value with no colon makes separated[1] throw, and construction fails.
        return ClientCredentials(separated[0], separated[1])
    }

    override fun invoke(input: Unit?): ClientCredentials {
        return credentials
    }
}
