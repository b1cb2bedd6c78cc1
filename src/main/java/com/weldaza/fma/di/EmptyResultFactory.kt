/*
 * Supplies the ApiClient definition by returning ApiClient.getInstance(), ignoring both scope and
 * parameters.
 */
package com.weldaza.fma.di

import app.api.service.ApiClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmptyResultFactory : Function2<Scope, DefinitionParameters, ApiClient> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ApiClient = ApiClient.getInstance()
}
