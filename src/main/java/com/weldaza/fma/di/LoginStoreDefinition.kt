/*
 * Wraps the scope's LoginRepository in a new LoginStore on each request; LoginFlowDefinition
 * depends on it for every flow it builds.
 */
package com.weldaza.fma.di

import com.weldaza.fma.common.domain.repository.LoginRepository
import com.weldaza.fma.feature.login.domain.interactor.LoginStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginStoreDefinition : (Scope, DefinitionParameters) -> LoginStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginStore =
        LoginStore(scope.get<LoginRepository>())
}
