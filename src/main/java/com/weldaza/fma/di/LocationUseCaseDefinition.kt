/*
 * Builds GetSelectedLocationSubscriberId around the scope's GetSelectedLocation, so this binding
 * can only be resolved when that use case can be.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**Creates the GetSelectedLocationSubscriberId use case on top of [GetSelectedLocation]. */
internal object LocationUseCaseDefinition : (Scope, DefinitionParameters) -> GetSelectedLocationSubscriberId {
    /**
     * GetSelectedLocation is resolved by type without a qualifier, and the DefinitionParameters
     * are unused.
     */
    override fun invoke(scope: Scope, ph: DefinitionParameters): GetSelectedLocationSubscriberId =
        GetSelectedLocationSubscriberId(scope.get<GetSelectedLocation>(GetSelectedLocation::class, null, null))
}
