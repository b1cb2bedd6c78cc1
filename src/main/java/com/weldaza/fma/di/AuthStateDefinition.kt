/*
 * Creates an AuthState with no arguments; as a single, every consumer shares that one instance for
 * the container's lifetime.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.authentication.domain.interactor.AuthState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthStateDefinition : (Scope, DefinitionParameters) -> AuthState {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthState =
        AuthState()
}
