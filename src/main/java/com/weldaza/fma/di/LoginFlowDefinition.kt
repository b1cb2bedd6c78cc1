/*
 * Assembles a LoginFlow from the login authorizer, the selected-location getter and a LoginStore.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.login.domain.interactor.LoginAuthorizer
import com.weldaza.fma.feature.login.domain.interactor.LoginFlow
import com.weldaza.fma.feature.login.domain.interactor.LoginStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginFlowDefinition : (Scope, DefinitionParameters) -> LoginFlow {
    /**
     * LoginStore comes from LoginStoreDefinition, a factory, so each new flow also gets its own
     * store wrapping whatever LoginRepository Koin provides.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginFlow =
        LoginFlow(
            scope.get<LoginAuthorizer>(),
            scope.get<GetSelectedLocation>(),
            scope.get<LoginStore>()
        )
}
