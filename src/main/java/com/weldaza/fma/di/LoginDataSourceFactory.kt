/*
 * Builds GetWorldRegions with a CountryProvinceService from the Koin scope, passed in as its
 * worldRegionsRepository argument; the definition parameters are not read.
 */
package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.feature.login.interactor.GetWorldRegions
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginDataSourceFactory : (Scope, DefinitionParameters) -> GetWorldRegions {
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetWorldRegions(
        worldRegionsRepository = scope.get(CountryProvinceService::class, null, null)
    )
}
