/*
 * Retrofit PUT that signs a user in to a visit's classes. The leading slash makes the path resolve
 * from the host root, ignoring any path in the base URL.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.data.remote.request.UserSignIn
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface VisitClassesApi {

    @PUT("/Users/Visits/{visitId}/Classes")
    suspend fun signInToVisit(
        @Header("SiteId") siteId: String,
        @Path("visitId") visitId: Long,
        @Body signInVisit: UserSignIn
    )
}
