/*
 * Suspend Retrofit calls that list countries and, for a given country id, that country's
 * provinces.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.core.data.remote.model.Country
import com.weldaza.fma.core.data.remote.model.Province
import retrofit2.http.GET
import retrofit2.http.Path

interface WorldRegionService {

    /**
     * These paths have no leading slash, so they are appended to the base URL's own path.
     */
    @GET("rest/worldregions/country")
    suspend fun getCountries(): List<Country>

    @GET("rest/worldregions/country/{countryId}/Province")
    suspend fun getProvinces(@Path("countryId") countryId: Int): List<Province>
}
