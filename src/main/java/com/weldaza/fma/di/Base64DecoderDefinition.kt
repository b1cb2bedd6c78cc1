/*
 * Hands out the (String) -> ByteArray function from provideBase64Decoder; AuthHeaderDefinition
 * fetches it under authBase64DecoderKey.
 */
package com.weldaza.fma.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object Base64DecoderDefinition : (Scope, DefinitionParameters) -> ((String) -> ByteArray) {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): (String) -> ByteArray =
        provideBase64Decoder()
}
