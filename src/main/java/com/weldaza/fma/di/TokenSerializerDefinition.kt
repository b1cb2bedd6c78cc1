/*
 * Builds the TokenSerializer implementation from the authentication service and Gson.
 */
package com.weldaza.fma.di

import com.weldaza.fma.common.data.TokenSerializerImpl
import com.weldaza.fma.common.data.remote.service.AuthenticationService
import com.weldaza.fma.common.domain.repository.TokenSerializer
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenSerializerDefinition : (Scope, DefinitionParameters) -> TokenSerializer {
    /**
     * As a factory it yields a new serializer per request, though LoginDataSource, a single,
     * resolves it only once.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TokenSerializer =
        TokenSerializerImpl(scope.get<AuthenticationService>(), scope.get<Gson>())
}
