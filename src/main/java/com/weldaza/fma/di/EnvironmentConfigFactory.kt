/*
 * Supplies the ConnectConfigProvider by constructing an EndpointProviderImpl, taking nothing from
 * the scope or parameters; how often a new one is made depends on how this factory is registered.
 */
package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import com.weldaza.fma.appointment.remote.EndpointProviderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EnvironmentConfigFactory : Function2<Scope, DefinitionParameters, ConnectConfigProvider> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ConnectConfigProvider {
        return EndpointProviderImpl()
    }
}
