/*
 * Wires the anonymous-token use case, passing it the AccessTokenProvider resolved from the same
 * scope with no qualifier or parameters.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.data.remote.visits.AccessTokenProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**Creates the GetAnonymousToken use case on top of the AccessTokenProvider.*/
internal object AuthenticationUseCaseDefinition : (Scope, DefinitionParameters) -> GetAnonymousToken {
    /**
     * DefinitionParameters are ignored, and each invocation constructs a new GetAnonymousToken.
     */
    override fun invoke(scope: Scope, ph: DefinitionParameters): GetAnonymousToken =
        GetAnonymousToken(scope.get<AccessTokenProvider>(AccessTokenProvider::class, null, null))
}
