/*
 * Creates the single LoginDataSource from a TokenSerializer and the selected-location-id getter.
 */
package com.weldaza.fma.di

import com.weldaza.fma.common.domain.repository.TokenSerializer
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationId
import com.weldaza.fma.feature.login.domain.interactor.LoginDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginDataSourceDefinition : (Scope, DefinitionParameters) -> LoginDataSource {
    /**
     * TokenSerializer is a factory, so this single keeps the one instance it received at creation.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginDataSource =
        LoginDataSource(scope.get<TokenSerializer>(), scope.get<GetSelectedLocationId>())
}
