/*
 * Suspend Retrofit calls that fetch one gym, an owner's list of gyms, and a user check that sends
 * the app version and build as query parameters.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.core.data.remote.model.CheckUser
import com.weldaza.fma.core.data.remote.model.GymData
import com.weldaza.fma.core.data.remote.model.GymInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GymService {

    /**
     * The leading slash makes each path here resolve from the host root, so any path on the base
     * URL is dropped.
     */
    @GET("/api2/gym/{gymId}")
    suspend fun getGym(@Path("gymId") gymId: Int): GymInfo

    @GET("/api2/all_gym/{ownerId}")
    suspend fun getAllGyms(@Path("ownerId") ownerId: Int): List<GymData>

    @GET("/api2/check_user/{ownerId}")
    suspend fun checkUser(
        @Path("ownerId") ownerId: Int,
        @Query("appVersion") appVersion: String,
        @Query("build") build: Long
    ): CheckUser
}
