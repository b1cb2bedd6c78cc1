/*
 * Exposes config.referenceData from the ConnectConfigProvider as an injectable String.
 */
package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**Provides the reference data endpoint from the EnvironmentManager's endpoint.*/
internal object ReferenceDataDefinition : (Scope, DefinitionParameters) -> String {
    /**
     * The string is returned raw, with no URL parsing, unlike the HttpUrl built from config.api.
     */
    override fun invoke(scope: Scope, ph: DefinitionParameters): String =
        scope.get<ConnectConfigProvider>(ConnectConfigProvider::class, null, null).config.referenceData
}
