/*
 * Exposes the configured auth scope string, which may be null, as a single under
 * authRequiredScopesKey, read once on first resolution.
 */
package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthScopeDefinition : (Scope, DefinitionParameters) -> String? {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): String? =
        scope.get<ConnectConfigProvider>().config.authScope
}
