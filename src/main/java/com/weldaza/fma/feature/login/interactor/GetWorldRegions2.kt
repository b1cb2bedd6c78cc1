/*
 * Loads the provinces of one country, sorted on NAME with the flag true. They come either as a
 * one-shot suspend list or as a Flow, both from the same CountryProvinceService.
 */
package com.weldaza.fma.feature.login.interactor

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.IdNameSortKey
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.f.c.params.FindProvincesParam
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.CountryProvinceService
import com.weldaza.fma.feature.login.param.GetProvincesParam
import kotlinx.coroutines.flow.Flow

class GetWorldRegions2(
    private val worldRegionsRepository: CountryProvinceService
) : FlowQuery<GetProvincesParam, List<StateEntity>> {

    /**
     * When forceRefresh is true, LoadingState is passed as the second argument; when it is false,
     * takeIf yields null and null is passed.
     */
    suspend fun fetchWorldRegions(param: GetProvincesParam): List<StateEntity> =
        worldRegionsRepository.getProvincesSuspend(
            FindProvincesParam(
                country = param.country,
                sortOrder = listOf(IdNameSortKey.NAME.to(true))
            ), param.forceRefresh.takeIf { it }?.let {
                ConnectionState.LoadingState
            })

    override operator fun invoke(param: GetProvincesParam?): Flow<List<StateEntity>> {
        // A null param throws IllegalArgumentException with no message.
        val param = param ?: throw IllegalArgumentException()
        return worldRegionsRepository.getProvinces(
            FindProvincesParam(
                country = param.country,
                sortOrder = listOf(IdNameSortKey.NAME.to(true))
            ), param.forceRefresh.takeIf { it }?.let { ConnectionState.LoadingState })
    }

}
