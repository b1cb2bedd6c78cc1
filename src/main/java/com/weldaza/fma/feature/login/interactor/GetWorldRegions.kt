/*
 * Fetches countries from the country/province service with a single NAME sort field flagged true.
 * loadRegions returns a one-shot suspend list and invoke returns a Flow. Both pass a loading state
 * only when showLoading is set.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.SortField
import com.weldaza.fma.f.c.params.FindCountriesParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.feature.login.param.CountriesParams
import kotlinx.coroutines.flow.Flow

class GetWorldRegions(
    private val worldRegionsRepository: CountryProvinceService,
) : FlowQuery<CountriesParams?, List<CountryEntity>> {

    suspend fun loadRegions(params: CountriesParams = CountriesParams()): List<CountryEntity> {
        val findCountriesParam = FindCountriesParam(listOf(SortField.NAME to true))
        // When showLoading is false, null is passed instead of LoadingState.
        val connectionState = if (params.showLoading) ConnectionState.LoadingState else null
        return worldRegionsRepository.getCountriesSuspend(
            findCountriesParam,
            connectionState
        )
    }

    override operator fun invoke(params: CountriesParams?): Flow<List<CountryEntity>> {
        // Unlike loadRegions, which defaults to CountriesParams(), a null param here throws
        // IllegalArgumentException with no message.
        if (params == null) {
            throw IllegalArgumentException()
        }
        val findCountriesParam = FindCountriesParam(listOf(SortField.NAME to true))
        val connectionState = if (params.showLoading) ConnectionState.LoadingState else null
        return worldRegionsRepository.getCountries(
            findCountriesParam,
            connectionState
        )
    }
}
