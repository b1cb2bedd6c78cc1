/*
 * Contract for loading country and province lists, either as a flow or as a single suspend call.
 */
package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.model2.CountryEntity
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.f.c.params.FindCountriesParam
import com.weldaza.fma.f.c.params.FindProvincesParam
import kotlinx.coroutines.flow.Flow

interface CountryProvinceService {

    fun getCountries(
        param: FindCountriesParam,
        state: ConnectionState?,
    ): Flow<List<CountryEntity>>

    fun getProvinces(
        param: FindProvincesParam,
        state: ConnectionState?,
    ): Flow<List<StateEntity>>

    /**
     * The suspend versions return one list instead of a stream. Here state defaults to null, while
     * the Flow versions require callers to pass it, even if it is null.
     */
    suspend fun getCountriesSuspend(
        param: FindCountriesParam,
        state: ConnectionState? = null,
    ): List<CountryEntity>

    suspend fun getProvincesSuspend(
        param: FindProvincesParam,
        state: ConnectionState? = null,
    ): List<StateEntity>
}
