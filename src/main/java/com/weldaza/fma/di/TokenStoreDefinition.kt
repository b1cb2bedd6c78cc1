/*
 * Creates a TokenStore around the scope's TokenService; the factory registration means each
 * consumer receives a separate store object.
 */
package com.weldaza.fma.di

import com.weldaza.fma.common.data.remote.service.TokenService
import com.weldaza.fma.feature.authentication.domain.interactor.TokenStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenStoreDefinition : (Scope, DefinitionParameters) -> TokenStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenStore =
        TokenStore(scope.get<TokenService>())
}
