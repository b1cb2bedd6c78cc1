/*
 * Creates a user account through the gateway, first stamping the request with the subscriber ID of
 * the selected location, and returns the details the service sends back. Retrofit HTTP failures
 * are translated. A 4xx response with a JSON body that parses as a Problem becomes an
 * AccountCreationException carrying the mapped error. Every other HTTP failure is handed to
 * HttpErrorFactory. Other exceptions, including the one for null params, are not caught and
 * propagate unchanged.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.weldaza.fma.appointment.remote.UserApi2
import com.weldaza.fma.model2.SuspendUseCase
import com.weldaza.fma.core.data.remote.model.Problem
import com.weldaza.fma.feature.authentication.domain.AccountDetails
import com.weldaza.fma.feature.authentication.domain.error.AccountCreationException
import com.weldaza.fma.feature.authentication.domain.mapper.toCreateAccountError
import com.weldaza.fma.feature.location.interactor.GetSelectedLocationSubscriberId
import com.google.gson.Gson
import platform.network.http.remote.api.response.error.factory.HttpErrorFactory
import retrofit2.HttpException

class CreateAccount(
    private val userGatewayService: UserApi2,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val gson: Gson
) : SuspendUseCase<AccountDetails, AccountDetails> {

    override suspend operator fun invoke(params: AccountDetails?): AccountDetails {
        try {
            if (params == null) {
                throw IllegalArgumentException()
            }
            val businessID = getSelectedLocationSubscriberId.findSubscriberId()
            // copy leaves the caller's params untouched, and the subscriber ID is sent as its
            // toString text.
            return userGatewayService.createUser(params.copy(subscriberId = businessID.toString()))
        } catch (e: HttpException) {
            // Client errors with a JSON body carry a problem description that maps to a specific error
            throw e.response()?.run {
                val rawBody = errorBody()
                val rawBodyCode = code()
                // With no error body, toString on null yields "null", so the JSON check below
                // fails.
                val rawBodyContentType = rawBody?.contentType().toString()
                val isJsonResponse = rawBodyContentType.contains("json")
                // For example, a 409 with application/problem+json passes, while a 500, or a 400
                // with text/html, falls through to the factory.
                if (rawBody != null && rawBodyCode in 400..499 && isJsonResponse) {
                    val foundError =
                        gson.fromJson(rawBody.string(), Problem::class.java)
                    if (foundError != null) {
                        return@run AccountCreationException(foundError.toCreateAccountError(), e)
                    }
                }
                HttpErrorFactory.create(rawBody, rawBodyCode)
            } ?: HttpErrorFactory.create(e.response()?.errorBody(), e.code())
        }
    }
}
