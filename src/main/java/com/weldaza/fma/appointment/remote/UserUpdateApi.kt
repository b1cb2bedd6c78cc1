/*
 * Retrofit PUT that sends the user as the body to rest/user/{id}, with userId filled into the
 * path. The Response<Unit> carries status only.
 */
package com.weldaza.fma.appointment.remote

import com.galrelor.domain.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserUpdateApi {

    @PUT("rest/user/{id}")
    suspend fun updateUser(@Path("id") userId: Long, @Body user: User): Response<Unit>
}
