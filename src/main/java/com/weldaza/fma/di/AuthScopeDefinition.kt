package com.weldaza.fma.di

import com.weldaza.fma.common.data.remote.EnvironmentManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthScopeDefinition : (Scope, DefinitionParameters) -> String? {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): String? =
        scope.get<EnvironmentManager>().endpoint.authScope
}
