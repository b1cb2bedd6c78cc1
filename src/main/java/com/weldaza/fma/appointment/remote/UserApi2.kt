/*
 * Retrofit declarations for the V2 user endpoints. Both send their argument as the POST body.
 * createUser yields the returned AccountDetails, and requestVerification yields the response body
 * as a String.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.feature.authentication.domain.AccountDetails
import com.weldaza.fma.data.remote.request.VerificationParams
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi2 {

    // Create a new user
    @POST("V2/Users")
    suspend fun createUser(@Body user: AccountDetails): AccountDetails

    // Request a user verification
    @POST("V2/Users/VerificationRequests")
    suspend fun requestVerification(@Body verificationParams: VerificationParams): String
}
