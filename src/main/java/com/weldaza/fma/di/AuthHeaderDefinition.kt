/*
 * Builds an AuthorizationHeader from the connect config's base header and a string-to-bytes
 * decoder looked up under authBase64DecoderKey.
 */
package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.weldaza.fma.feature.login.domain.interactor.AuthorizationHeader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthHeaderDefinition : (Scope, DefinitionParameters) -> AuthorizationHeader {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthorizationHeader {
        // Registered as a factory, so each resolution re-reads the config and fetches a fresh
        // decoder rather than reusing earlier values.
        val baseHeader = scope.get<ConnectConfigProvider>().config.baseHeader
        // Decoder registered under the base64 decoder qualifier
        val decoder: (String) -> ByteArray = scope.get(authBase64DecoderKey)
        return AuthorizationHeader(baseHeader, decoder)
    }
}
