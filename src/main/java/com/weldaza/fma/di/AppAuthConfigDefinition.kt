/*
 * Supplies Koin with an AppAuth ConnectionBuilder by delegating to provideConnectionBuilder,
 * ignoring both the scope and the definition parameters.
 */
package com.weldaza.fma.di

import net.openid.appauth.connectivity.ConnectionBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppAuthConfigDefinition : (Scope, DefinitionParameters) -> ConnectionBuilder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectionBuilder =
        provideConnectionBuilder()
}
