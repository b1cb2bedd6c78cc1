/*
 * Retrofit interface that fetches StaffMember records for a list of staff ids.
 */
package com.weldaza.fma.remote.client

import com.weldaza.fma.core.data.remote.model.StaffMember
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Staff API service definition
 */
interface StaffService {

    /**
     * Retrofit repeats the query key for each list element, so ids [3, 7] become
     * request.staffIds=3&request.staffIds=7, with SiteId sent as a header.
     */
    @GET("/Users/Staff")
    suspend fun getStaff(
        @Query("request.staffIds") staffId: List<Long>,
        @Header("SiteId") siteId: String
    ): List<StaffMember>
}
