/*
 * Supplies StudioSelectionService to Koin by passing the unqualified GetSelectedLocation and
 * GetLocations instances, in that order, to provideStudioSelectionService. Any definition
 * parameters given at injection are ignored.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.location.interactor.GetLocations
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import virtualwellness.core.data.service.StudioSelectionService

/**Creates the StudioSelectionService from the [GetSelectedLocation] and
 * [GetLocations] use cases.*/
internal object LocationSessionDefinition : (Scope, DefinitionParameters) -> StudioSelectionService {
    override fun invoke(scope: Scope, ph: DefinitionParameters): StudioSelectionService =
        provideStudioSelectionService(
            scope.get<GetSelectedLocation>(GetSelectedLocation::class, null, null),
            scope.get<GetLocations>(GetLocations::class, null, null),
        )
}
