/*
 * Builds a UserUriProvider whose only dependency is the unqualified UserRepository resolved from
 * the Koin scope; the definition parameters go unused.
 */
package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.UserRepository
import com.weldaza.fma.feature.authentication.UserUriProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthenticationGatewayFactory : (Scope, DefinitionParameters) -> UserUriProvider {
    override fun invoke(scope: Scope, params: DefinitionParameters) = UserUriProvider(
        userRepository = scope.get(UserRepository::class, null, null)
    )
}
