/*
 * A Retrofit interface whose addUser sends a GET to users with the email as a query parameter.
 */
package com.weldaza.fma.appointment.remote

import retrofit2.http.GET
import retrofit2.http.Query

interface UserApi {
    @GET("users")
    suspend fun addUser(@Query("email") email: String)
}
