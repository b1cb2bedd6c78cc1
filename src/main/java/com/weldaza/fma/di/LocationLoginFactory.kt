/*
 * Supplies a LocationLoginHandler with the unqualified GetLocations interactor from the Koin
 * scope, ignoring any parameters passed to the definition.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.login.LocationLoginHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationLoginFactory : (Scope, DefinitionParameters) -> LocationLoginHandler {
    override fun invoke(scope: Scope, params: DefinitionParameters) = LocationLoginHandler(
        getLocations = scope.get(GetLocations::class, null, null)
    )
}
