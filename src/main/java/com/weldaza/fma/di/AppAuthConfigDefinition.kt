package com.weldaza.fma.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppAuthConfigDefinition : (Scope, DefinitionParameters) -> net.openid.appauth.u.a {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): net.openid.appauth.u.a =
        provideAppAuthConfig()
}
