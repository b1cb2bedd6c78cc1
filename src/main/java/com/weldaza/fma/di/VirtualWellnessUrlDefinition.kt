/*
 * Supplies config.virtualWellness from the scope's ConnectConfigProvider as an unparsed String,
 * reading the config on each invocation without using definition parameters.
 */
package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VirtualWellnessUrlDefinition : (Scope, DefinitionParameters) -> String {
    override fun invoke(scope: Scope, ph: DefinitionParameters): String =
        scope.get<ConnectConfigProvider>(ConnectConfigProvider::class, null, null).config.virtualWellness
}
