/*
 * Retrofit GET on Settings that sends the site ids in one SiteId header and each category as a
 * repeated categories query parameter. It returns the raw Response so callers can check the
 * status.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.core.data.remote.model.Result
import com.weldaza.fma.core.data.remote.model.SiteSetting
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SettingsApi {

    @GET("Settings")
    suspend fun getSettings(
        @Header("SiteId") siteIds: String,
        @Query("categories") categories: List<String>,
    ): Response<Result<java.util.ArrayList<SiteSetting<*>>?>>
}
